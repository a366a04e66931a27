/*
 * Runnable that clears the welcome view of a LaunchRunnable's activity, finishes that activity,
 * and then requests garbage collection.
 */
package com.sydalia.ui.Main;

final class DelayedFinishTask implements Runnable
{
	DelayedFinishTask(LaunchRunnable launchrunnable)
	{
		task = launchrunnable;
	}

	@Override
	public final void run()
	{
		task.activity.welcomeView = null;
		task.activity.finish();
		System.gc();
	}

	final LaunchRunnable task;
}
