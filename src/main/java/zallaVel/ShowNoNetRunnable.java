/*
 * Posted when a failed status read returned the login page. It resumes the activity and clears
 * swVersion.
 */
package zallaVel;

final class ShowNoNetRunnable implements Runnable {
	final DeviceStatusPoller owner;
	private final long startTime;

	ShowNoNetRunnable(final DeviceStatusPoller owner,
			final long startTime) {
		super();
		this.owner = owner;
		this.startTime = startTime;
	}

	@Override
	public final void run() {
		owner.activity.resume();
		owner.swVersion = null;
	}
}
