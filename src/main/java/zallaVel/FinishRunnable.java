/*
 * Finishes the held CommonPrefrence activity when run, so the close can be posted.
 */
package zallaVel;

final class FinishRunnable implements Runnable {
	
	final CommonPrefrence activity;

	FinishRunnable(CommonPrefrence activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.finish();
	}
	
}
