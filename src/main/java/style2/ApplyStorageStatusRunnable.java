/*
 * Carries the four values extracted by the storage load task onto the UI thread and passes them to
 * SettingStorageSetting.applySettings. The constructor takes them in this order: SD status, USB
 * status, WAN IP, SD mode.
 */
package style2;

final class ApplyStorageStatusRunnable implements Runnable {
	private final String sdMode;
	private final String sdStatus;
	private final String usbStatus;
	private final String wanIp;
	final LoadStorageSettingTask owner;

	ApplyStorageStatusRunnable(LoadStorageSettingTask task, String str, String str2, String str3, String str4) {
		this.owner = task;
		this.sdStatus = str;
		this.usbStatus = str2;
		this.wanIp = str3;
		this.sdMode = str4;
	}

	public final void run() {
		SettingStorageSetting.applySettings(this.owner.settingLayout, this.sdStatus, this.usbStatus, this.wanIp, this.sdMode);
	}
}
