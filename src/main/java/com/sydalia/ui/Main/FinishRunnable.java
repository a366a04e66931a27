/*
 * Drops the activity's welcome view reference, finishes the activity, then requests garbage
 * collection.
 */
package com.sydalia.ui.Main;

final class FinishRunnable implements Runnable {
	final WelcomAct activity;

	FinishRunnable(WelcomAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.welcomeView = null;

		activity.finish();

		System.gc();
	}
}
