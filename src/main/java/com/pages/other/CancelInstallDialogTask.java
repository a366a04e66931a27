/*
 * Worker runnable that asks the update page to send the cancel_install FOTA operation, the same
 * request CancelInstallTask sends.
 */
package com.pages.other;

final class CancelInstallDialogTask
implements Runnable
{
	final InstallCancelDialogCallback callback;

	CancelInstallDialogTask(InstallCancelDialogCallback paramInstallCancelDialogCallback)
	{
		this.callback = paramInstallCancelDialogCallback;
	}

	@Override
	public final void run()
	{
		// Runs on the thread started by InstallCancelDialogCallback.onConfirm.
		this.callback.page.requestFotaOp("cancel_install");
	}
}
