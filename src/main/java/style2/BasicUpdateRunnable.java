/*
 * Calls SettingBasicSetting.fillSettings for the owning BasicFetchTask's setting, after that task
 * has filled SettingCache.
 */
package style2;

final class BasicUpdateRunnable implements Runnable {
	final BasicFetchTask owner;

	BasicUpdateRunnable(final BasicFetchTask basicFetchTask) {
		this.owner = basicFetchTask;
	}

	public final void run() {
		SettingBasicSetting.fillSettings(this.owner.setting);
	}
}
