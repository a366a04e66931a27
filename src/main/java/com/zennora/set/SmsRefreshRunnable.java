/*
 * Runs SettingSMSSetting.applySettings on the UI thread after SmsFetchTask has stored the fetched
 * values.
 */
package com.zennora.set;

final class SmsRefreshRunnable implements Runnable {
	final SmsFetchTask fetchTask;

	SmsRefreshRunnable(SmsFetchTask task) {
		fetchTask = task;
	}

	@Override
	public final void run() {
		SettingSMSSetting.applySettings(fetchTask.setting);
	}
}
