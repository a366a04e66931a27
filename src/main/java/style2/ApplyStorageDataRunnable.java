/*
 * Carries the whole settings response onto the UI thread, where SettingStorageSetting.fillSettings
 * applies it to the storage screen.
 */
package style2;

final class ApplyStorageDataRunnable implements Runnable {
	private final String responseBody;
	final LoadStorageSettingTask owner;

	ApplyStorageDataRunnable(LoadStorageSettingTask task, String str) {
		this.owner = task;
		this.responseBody = str;
	}

	public final void run() {
		SettingStorageSetting.fillSettings(this.owner.settingLayout, this.responseBody);
	}
}
