/*
 * Timer-thread task that posts a WelcomeTickTask to the activity's handler, moving each tick onto
 * the main thread.
 */
package com.sydalia.ui.Main;

import java.util.TimerTask;

final class WelcomeTimerTask extends TimerTask
{
	WelcomeTimerTask(WelcomAct welcomact)
	{
		activity = welcomact;
	}

	@Override
	public final void run()
	{
		activity.handler.post(new WelcomeTickTask(this));
	}

	final WelcomAct activity;
}
