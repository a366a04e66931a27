/*
 * Reacts to one install progress result. It opens the install error dialog for 5 or the installing
 * dialog for other values, and records the switch in the page flags.
 */
package com.pages.other;

import android.util.Log;

final class InstallProgressTask
implements Runnable
{
	final StatePollTask task;
	private final int result;

	InstallProgressTask(StatePollTask paramStatePollTask, int paramInt)
	{
		this.task = paramStatePollTask;
		this.result = paramInt;
	}

	@Override
	public final void run()
	{
		Log.d("ADDC", "intInstallProgressResult = " + this.result);
		// -1 means there is no result, so only the log line above runs.
		if (this.result != -1)
		{
			// Result 5 takes the showInstallErrorDialog path and sets installing. Any other result takes
			// showInstallingDialog. Both paths set downloading.
			if (this.result == 5)
			{
				Log.d("ADDC", "isAutoJump --> start install error");
				PageUpdate.showInstallErrorDialog(this.task.page);
				this.task.page.installing = true;
				this.task.page.downloading = true;
			}
			else
			{
				Log.d("ADDC", "isAutoJump --> start install");
				PageUpdate.showInstallingDialog(this.task.page);
				this.task.page.downloading = true;
			}
		}
	}
}
