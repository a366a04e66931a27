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
		// swVersion stays null when the about page could not be read; the next good status
		// read tries again.
		if (owner.swVersion != null) {
			owner.activity.populateMenu(owner.swVersion);
		}

	}
}
