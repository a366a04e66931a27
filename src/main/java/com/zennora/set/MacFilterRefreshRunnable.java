/*
 * Runs SettingMacFilterSetting.updateViews on the UI thread after MacFilterFetchTask has filled
 * SettingCache.
 */
package com.zennora.set;

final class MacFilterRefreshRunnable implements Runnable {
	final MacFilterFetchTask fetchTask;

	MacFilterRefreshRunnable(MacFilterFetchTask task) {
		fetchTask = task;
	}

	@Override
	public final void run() {
		SettingMacFilterSetting.updateViews(fetchTask.setting);
	}
}
