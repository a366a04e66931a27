/*
 * Main-thread step of the splash timer: it ticks the welcome view, which must implement Ticker,
 * and does nothing once the view is null.
 */
package com.sydalia.ui.Main;

final class WelcomeTickTask implements Runnable
{
	WelcomeTickTask(WelcomeTimerTask welcometimertask)
	{
		task = welcometimertask;
	}

	@Override
	public final void run()
	{
		if (task.activity.welcomeView != null)
		{
			((Ticker) task.activity.welcomeView).tick();
		}
	}

	final WelcomeTimerTask task;
}
