/*
 * Shows a fixed placeholder in the number field until the lookup posts its result.
 */
package zallaVel;

final class ShowWaitingRunnable implements Runnable {
	final DeviceStatusPoller owner;

	ShowWaitingRunnable(final DeviceStatusPoller owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.setMsisdn("Waiting...");

	}
}
