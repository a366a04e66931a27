package zallaVel;

/**
 * Runs on the activity's handler. swVersion is null if the about page could not be read.
 */
final class ShowVersionRunnable implements Runnable {
	final DeviceStatusPoller owner;

	ShowVersionRunnable(final DeviceStatusPoller owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.showVersion(owner.swVersion);

	}
}
