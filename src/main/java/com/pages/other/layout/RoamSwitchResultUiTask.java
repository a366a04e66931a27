/*
 * Handles the result of RoamSwitchRequestTask on the UI thread. Success stores the requested state
 * in loading and toasts success. Failure restores the radio to the stored state and toasts
 * failure. Dialogs are dismissed in both cases.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class RoamSwitchResultUiTask implements Runnable {
	final RoamSwitchRequestTask owner;
	private final boolean success;
	private final boolean enabled;

	RoamSwitchResultUiTask(RoamSwitchRequestTask roamswitchrequesttask,
			boolean flag, boolean flag1) {
		owner = roamswitchrequesttask;
		success = flag;
		enabled = flag1;
	}

	public final void run()

	{
		if (success) {
			owner.owner.loading = enabled;
			owner.owner
					.showToast(owner.owner.context
							.getString(R.string.operation_succeeds));
		} else {
			// initialized is true during the check, so RoamRadioListener ignores it and sends no
			// new request.
			owner.owner.initialized = true;
			if (owner.owner.loading)
				owner.owner.radioGroup.check(102);
			else
				owner.owner.radioGroup.check(101);
			owner.owner.initialized = false;
			owner.owner.showToast(owner.owner.context
					.getString(R.string.operationfailed));
		}
		DialogHelper.dismissAll();
	}
}
