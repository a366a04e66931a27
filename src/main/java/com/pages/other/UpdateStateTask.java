/*
 * Applies one download state to the update page. It first makes sure the download dialog is shown,
 * then switches its button for states 1 and 4, and passes on any progress other than -1.
 */
package com.pages.other;

final class UpdateStateTask
implements Runnable
{
	final StatePollTask task;
	private final int state;
	private final String progress;

	UpdateStateTask(StatePollTask paramStatePollTask, int paramInt, String paramString)
	{
		this.task = paramStatePollTask;
		this.state = paramInt;
		this.progress = paramString;
	}

	@Override
	public final void run()
	{
		if (!this.task.page.downloading)
		{
			PageUpdate.showDownloadDialog(this.task.page);
			this.task.page.downloading = true;
		}
		// the dialog is only switched when the reported state differs from the last one
		if (this.state == 1)
		{
			// errorCount holds the last state applied. Setting ready here re-enables the one-shot
			// requests of PageDialogCallback after each switch, and other states leave both fields
			// untouched.
			if (this.task.page.errorCount != 1)
			{
				this.task.page.downloadDialog.showPauseButton();
				this.task.page.errorCount = 1;
				this.task.page.ready = true;
			}
		}
		else if ((this.state == 4) && (this.task.page.errorCount != 4))
		{
			this.task.page.downloadDialog.showContinueButton();
			this.task.page.errorCount = 4;
			this.task.page.ready = true;
		}
		if (!this.progress.equals("-1"))
			this.task.page.downloadDialog.updateDownloadProgress(this.progress);
	}
}
