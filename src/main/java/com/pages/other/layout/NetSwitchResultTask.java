/*
 * Applies a mode-switch result from SetModeRunnable on the UI thread. Success stores the new state
 * in loading, shows or hides the search row and toasts success. Failure toasts failure. Dialogs
 * are dismissed in both cases.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class NetSwitchResultTask implements Runnable
{
	private final boolean success;	  
	private final boolean enabled;
	final SetModeRunnable owner;

	NetSwitchResultTask(SetModeRunnable setmoderunnable, boolean flag,
			boolean flag1) {
		owner = setmoderunnable;
		success = flag;
		enabled = flag1;
	}

	public final void run()
	{
		if (success)
		{
			owner.layout.loading = enabled;
			if (enabled)
				NetOperationLayout.showView(owner.layout.searchRow);
			else
				NetOperationLayout.hideView(owner.layout.searchRow);
			owner.layout.showToast(owner.layout.context.getString(R.string.operation_succeeds));
		} else
		{
			// initialized is true only while the group is re-checked: 102 if loading is true, else
			// 101.
			owner.layout.initialized = true;
			if (owner.layout.loading)
				owner.layout.radioGroup.check(102);
			else
				owner.layout.radioGroup.check(101);
			owner.layout.initialized = false;
			owner.layout.showToast(owner.layout.context.getString(R.string.operationfailed));
		}
		DialogHelper.dismissAll();
	}
}
