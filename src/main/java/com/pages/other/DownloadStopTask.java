/*
 * Closes the download dialog if one is open, then shows the reboot dialog once. The downloading
 * and paused flags act as guards, so repeated runs add nothing.
 */
package com.pages.other;

final class DownloadStopTask
implements Runnable
{
	final StatePollTask task;

	DownloadStopTask(StatePollTask paramStatePollTask)
	{
		this.task = paramStatePollTask;
	}

	@Override
	public final void run()
	{
		if ((this.task.page.downloading) && (this.task.page.downloadDialog != null))
		{
			this.task.page.downloadDialog.dismiss();
			PageUpdate.clearDownloadDialog(this.task.page);
			this.task.page.downloading = false;
		}
		if (!this.task.page.paused)
		{
			PageUpdate.showRebootDialog(this.task.page);
			this.task.page.paused = true;
		}
	}
}
