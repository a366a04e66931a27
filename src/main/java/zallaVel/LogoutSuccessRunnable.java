/*
 * LogoutTask posts this through runOnUiThread after a confirmed logout. It shows the
 * operation-succeeds message through the panel's activity.
 */
package zallaVel;

import com.xl.in.xlgo.R;

final class LogoutSuccessRunnable implements Runnable {
	
	final LogoutTask task;

	LogoutSuccessRunnable(LogoutTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.panel.activity.showToastMessage(
							  task.panel.activity.activity.getString(
															  R.string.operation_succeeds));
	}
	
}
