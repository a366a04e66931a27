/*
 * Shows msisdn as it stands when this runs on the UI thread, not as it was when posted.
 */
package zallaVel;

final class ShowMsisdnRunnable implements Runnable {
	final DeviceStatusPoller owner;

	ShowMsisdnRunnable(final DeviceStatusPoller owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.setMsisdn(owner.msisdn);

	}
}
