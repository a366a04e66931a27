package com.pages.other;

final class PageUpdateStartTask
implements Runnable
{
	final StatePollTask task;

	PageUpdateStartTask(StatePollTask paramStatePollTask)
	{
		this.task = paramStatePollTask;
	}

	@Override
	public final void run()
	{
		PageUpdate.showDownloadDialog(this.task.page);
		// With this flag set, UpdateStateTask skips its own showDownloadDialog call.
		this.task.page.downloading = true;
	}
}
