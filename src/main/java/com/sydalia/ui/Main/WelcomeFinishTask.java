/*
 * Runnable posted one second after navigation. It clears the welcome view, finishes the welcome
 * activity, and requests garbage collection.
 */
package com.sydalia.ui.Main;

final class WelcomeFinishTask implements Runnable
{
	WelcomeFinishTask(WelcomeNavigateTask welcomenavigatetask)
	{
		task = welcomenavigatetask;
	}

	@Override
	public final void run()
	{
		task.activity.welcomeView = null;
		task.activity.finish();
		System.gc();
	}

	final WelcomeNavigateTask task;
}
