/*
 * Shows the install error dialog on the update page of the polling task it was built with.
 */
package com.pages.other;

final class InstallErrorTask
implements Runnable
{
	final StatePollTask task;

	InstallErrorTask(StatePollTask paramStatePollTask)
	{
		this.task = paramStatePollTask;
	}

	@Override
	public final void run()
	{
		PageUpdate.showInstallErrorDialog(this.task.page);
	}
}
