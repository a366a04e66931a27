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
		PageUpdate.access$3500(this.task.page);
		// With this flag set, UpdateStateTask skips its own access$3500 call.
		this.task.page.downloading = true;
	}
}
