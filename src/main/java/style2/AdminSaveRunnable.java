package style2;

/**
 * Hands the four strings to SettingAdminSetting.fillSettings in the order they were passed to
 * the constructor.
 */
final class AdminSaveRunnable implements Runnable {
	final AdminLoadTask owner;
	private final String first;
	private final String second;
	private final String third;
	private final String fourth;

	AdminSaveRunnable(final AdminLoadTask adminLoadTask, final String first,
			final String second, final String third, final String fourth) {
		this.owner = adminLoadTask;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	public final void run() {
		SettingAdminSetting.fillSettings(this.owner.setting,
				this.first, this.second, this.third, this.fourth);
	}
}
