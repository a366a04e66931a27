package com.pages.other;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

/**
 * Only confirm acts: it starts RebootTask once, guarded by ready. Cancel and extra do nothing.
 */
final class RebootDialogCallback
implements DialogActionCallback
{
	final PageUpdate page;

	RebootDialogCallback(PageUpdate paramPageUpdate)
	{
		this.page = paramPageUpdate;
	}

	@Override
	public final void onExtraClick()
	{
	}

	@Override
	public final void onCancelClick(WdgDialog paramWdgDialog)
	{
	}

	@Override
	public final void onConfirmClick(WdgDialog paramWdgDialog)
	{
		if (this.page.ready)
		{
			this.page.ready = false;
			new Thread(new RebootTask(this)).start();
		}
	}
}
