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
		PageUpdate.access$4200(this.task.page);
		// While paused is true, DownloadStopTask skips its access$4200 call.
		this.task.page.paused = true;
	}
}
