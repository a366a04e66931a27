/*
 * Posted by fetchStatus when a status read fails without a login page. It resumes the activity
 * and, unlike the other error runnables, keeps swVersion.
 */
package zallaVel;

final class ResetStaticRunnable implements Runnable {
	private final long startTime;
	final DeviceStatusPoller owner;

	ResetStaticRunnable(final DeviceStatusPoller owner,
			final long startTime) {
		super();
		this.owner = owner;
		this.startTime = startTime;
	}

	@Override
	public final void run() {
		owner.activity.resume();
	}
}
