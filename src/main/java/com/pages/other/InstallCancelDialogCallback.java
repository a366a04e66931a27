/*
 * Handles the install-cancel dialog. Only confirm acts: it sends cancel_install from a new thread.
 */
package com.pages.other;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class InstallCancelDialogCallback
implements DialogActionCallback
{
	final PageUpdate page;

	InstallCancelDialogCallback(PageUpdate paramPageUpdate)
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
		// ready is a one-shot guard, cleared before the thread starts. A second tap sends nothing
		// until UpdateStateTask sets ready again.
		if (this.page.ready)
		{
			this.page.ready = false;
			new Thread(new CancelInstallDialogTask(this)).start();
		}
	}

	@Override
	public final void onAlternate(WdgDialog paramWdgDialog)
	{
	}
}
