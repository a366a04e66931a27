/*
 * StatusCheckTask posts this when the status page yields neither device data nor a login page. It
 * closes open dialogs, then broadcasts the fail-get-data action.
 */
package zallaVel;

import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;

final class FailDataRunnable implements Runnable {
	
	final StatusCheckTask task;
	private final Context context;

	FailDataRunnable(StatusCheckTask task, Context context) {
		this.task = task;
		this.context = context;
	}
	
	@Override
	public final void run() {
		DialogHelper.dismissAll();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		context.sendBroadcast(intent);
	}
	
}
