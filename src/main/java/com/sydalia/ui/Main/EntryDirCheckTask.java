/*
 * Runs off the main thread for the welcome screen. It checks whether the app_entry directory
 * existed and calls getDir, which creates it when absent. It sleeps so that at least 700 ms pass
 * in total, and then posts EntryDirCheckResultTask to the activity's handler.
 */
package com.sydalia.ui.Main;

import android.app.Activity;

import java.io.File;

final class EntryDirCheckTask implements Runnable
{
	EntryDirCheckTask(WelcomAct welcomact)
	{
		activity = welcomact;
	}

	@Override
	public final void run()
	{
		long time = System.currentTimeMillis();
		boolean firstRun = false;
		File file = new File(activity.getApplicationInfo().dataDir, "app_entry");
		if (!file.exists())
			firstRun = true;
		file = activity.getDir("entry", Activity.MODE_PRIVATE);
		long lastTime = System.currentTimeMillis();
		long delay = lastTime - time;
		// Pads the check to 700 ms: if it took 150 ms, the thread sleeps 550 ms.
		if (delay < 700L)
			try
			{
				Thread.sleep(700L - delay);
			} catch (Exception ec)
			{
				ec.printStackTrace();
			}
		activity.handler.post(new EntryDirCheckResultTask(this, firstRun));
	}

	final WelcomAct activity;
}
