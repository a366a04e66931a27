/*
 * Posted when a status read throws. Like the 404 case, it resumes the activity and clears
 * swVersion so the version is read again.
 */
package zallaVel;

final class ShowFailureRunnable implements Runnable {
	final DeviceStatusPoller owner;
	private final long startTime;

	ShowFailureRunnable(final DeviceStatusPoller owner, final long startTime) {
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
