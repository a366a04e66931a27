package com.pages.other;

final class ResumeDownloadTask
implements Runnable
{
	final PageDialogCallback callback;

	ResumeDownloadTask(PageDialogCallback paramPageDialogCallback)
	{
		this.callback = paramPageDialogCallback;
	}

	@Override
	public final void run()
	{
		// Runs on the thread started by PageDialogCallback.onAlternate.
		this.callback.page.requestFotaOp("resume");
	}
}
