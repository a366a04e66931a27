/*
 * Callback for the install dialog. Confirm sends cancel_install on a new thread, and cancel and
 * alternate do nothing.
 */
package com.pages.other;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class InstallDialogCallback
implements DialogActionCallback
{
	final PageUpdate page;

	InstallDialogCallback(PageUpdate paramPageUpdate)
	{
		this.page = paramPageUpdate;
	}

	@Override
	public final void onCancel()
	{
	}

	@Override
	public final void onConfirm(WdgDialog paramWdgDialog)
	{
		// Clearing ready before starting the thread drops repeat taps until UpdateStateTask sets
		// ready true again.
		if (this.page.ready)
		{
			this.page.ready = false;
			new Thread(new CancelInstallTask(this)).start();
		}
	}

	@Override
	public final void onAlternate(WdgDialog paramWdgDialog)
	{
	}
}
