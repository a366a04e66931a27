/*
 * Calls SettingMacFilterSetting.showFilterData for the owning MacFilterFetchTask's setting once
 * SettingCache holds the fetched data.
 */
package style2;

final class MacFilterUpdateRunnable implements Runnable {
	final MacFilterFetchTask owner;

	MacFilterUpdateRunnable(final MacFilterFetchTask macFilterFetchTask) {
		this.owner = macFilterFetchTask;
	}

	public final void run() {
		SettingMacFilterSetting.showFilterData(this.owner.setting);
	}
}
