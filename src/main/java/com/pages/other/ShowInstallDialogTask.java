/*
 * Drives the install dialog from one polled result. 5 shows the install error dialog, other values
 * show the installing dialog and update its progress, and -1 does nothing.
 */
package com.pages.other;

import android.util.Log;

final class ShowInstallDialogTask
implements Runnable
{
	final StatePollTask task;
	private final int result;
	private final String progress;

	ShowInstallDialogTask(StatePollTask paramStatePollTask, int paramInt, String paramString)
	{
		this.task = paramStatePollTask;
		this.result = paramInt;
		this.progress = paramString;
	}

	@Override
	public final void run()
	{
		Log.d("ADDC", "---show install dialog:" + this.result);
		if (this.result != -1)
		{
			// At most one showInstallErrorDialog call. This branch always ends with installing true and
			// downloading false.
			if (this.result == 5)
			{
				// Coming from the download dialog, the error dialog is shown here. The next check
				// then fails because installing is now true.
				if (this.task.page.downloading)
				{
					PageUpdate.showInstallErrorDialog(this.task.page);
					this.task.page.downloading = false;
					this.task.page.installing = true;
				}
				if (!this.task.page.installing)
				{
					PageUpdate.showInstallErrorDialog(this.task.page);
					this.task.page.installing = true;
				}
				// Refreshes the progress icon with the page's battery values on every run with
				// result 5.
				this.task.page.downloadDialog.updateProgressIcon(this.task.page.battery, this.task.page.batteryPercent);
			}
			else
			{
				// At most one showInstallingDialog call. This branch always ends with downloading true and
				// installing false.
				if (this.task.page.installing)
				{
					PageUpdate.showInstallingDialog(this.task.page);
					this.task.page.downloading = true;
					this.task.page.installing = false;
				}
				if (!this.task.page.downloading)
				{
					PageUpdate.showInstallingDialog(this.task.page);
					this.task.page.downloading = true;
				}
				// Result 2 forces the progress to 100. Otherwise, a progress of -1 leaves the bar
				// unchanged.
				if (this.result == 2)
					this.task.page.downloadDialog.updateInstallProgress("100");
				else if (!this.progress.equals("-1"))
					this.task.page.downloadDialog.updateInstallProgress(this.progress);
			}
		}
	}
}
