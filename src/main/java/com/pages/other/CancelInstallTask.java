/*
 * Runnable that makes the update page send cancel_install. InstallDialogCallback starts it on a
 * new thread.
 */
package com.pages.other;

final class CancelInstallTask
implements Runnable
{
	final InstallDialogCallback callback;

	CancelInstallTask(InstallDialogCallback paramInstallDialogCallback)
	{
		this.callback = paramInstallDialogCallback;
	}

	@Override
	public final void run()
	{
		// Runs on the thread started by InstallDialogCallback.onConfirm.
		this.callback.page.requestFotaOp("cancel_install");
	}
}
