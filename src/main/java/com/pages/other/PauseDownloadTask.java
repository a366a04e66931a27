package com.pages.other;

final class PauseDownloadTask
implements Runnable
{
	final PageDialogCallback callback;

	PauseDownloadTask(PageDialogCallback paramPageDialogCallback)
	{
		this.callback = paramPageDialogCallback;
	}

	@Override
	public final void run()
	{
		// Runs on the thread started by PageDialogCallback.onCancel.
		this.callback.page.requestFotaOp("pause");
	}
}
