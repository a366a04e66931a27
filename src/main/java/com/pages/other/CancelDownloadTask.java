package com.pages.other;

final class CancelDownloadTask
implements Runnable
{
	final PageDialogCallback callback;

	CancelDownloadTask(PageDialogCallback paramPageDialogCallback)
	{
		this.callback = paramPageDialogCallback;
	}

	@Override
	public final void run()
	{
		// Runs on the thread started by PageDialogCallback.onConfirm.
		this.callback.page.requestFotaOp("cancel_dl");
	}
}
