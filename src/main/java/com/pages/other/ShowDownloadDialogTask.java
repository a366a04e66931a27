package com.pages.other;

final class ShowDownloadDialogTask
implements Runnable
{
	final StatePollTask task;

	ShowDownloadDialogTask(StatePollTask paramStatePollTask)
	{
		this.task = paramStatePollTask;
	}

	@Override
	public final void run()
	{
		PageUpdate.showRebootDialog(this.task.page);
		// While paused is true, DownloadStopTask skips its showRebootDialog call.
		this.task.page.paused = true;
	}
}
