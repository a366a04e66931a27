/*
 * Posted on a 404 status reply. It resumes the activity and clears swVersion, so the next good
 * status read fetches the about page again.
 */
package zallaVel;

final class ShowErrorRunnable implements Runnable {
	final DeviceStatusPoller owner;
	private final long startTime;

	ShowErrorRunnable(final DeviceStatusPoller owner, final long startTime) {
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
