/*
 * Passes the nat tag value from NatFetchTask to SettingNATLayout.showNatMode for that task's
 * layout.
 */
package style2;

final class NatUpdateRunnable implements Runnable {
	final NatFetchTask owner;
	private final String natXml;

	NatUpdateRunnable(final NatFetchTask taskhandler, final String natXml) {
		this.owner = taskhandler;
		this.natXml = natXml;
	}

	public final void run() {
		SettingNATLayout.showNatMode(this.owner.layout, this.natXml);
	}
}
