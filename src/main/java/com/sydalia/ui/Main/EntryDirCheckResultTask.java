/*
 * Runnable that EntryDirCheckTask posts to the welcome activity's handler; on the main thread it
 * calls startNextActivity.
 */
package com.sydalia.ui.Main;

final class EntryDirCheckResultTask implements Runnable
{

	EntryDirCheckResultTask(EntryDirCheckTask entrydircheck,
			boolean flag)
	{
		owner = entrydircheck;
		firstRun = flag;
	}

	@Override
	public final void run()
	{
		owner.activity.startNextActivity();
	}

	final EntryDirCheckTask owner;
	private final boolean firstRun;
}
