/*
 * Runs on the host's handler thread after a battery check: it pauses the host when the check found
 * a connection and resumes it otherwise.
 */
package zallaVel;

final class BatteryResultRunnable implements Runnable {
	private final long startTime;
	final BatteryChecker owner;

	BatteryResultRunnable(final BatteryChecker owner,
			final long startTime) {
		super();
		this.owner = owner;
		this.startTime = startTime;
	}

	@Override
	public final void run() {
		if (owner.connected) {
			owner.host.pause();
		} else {
			owner.host.resume();
		}

	}
}
