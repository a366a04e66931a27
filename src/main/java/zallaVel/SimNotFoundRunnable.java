/*
 * StatusCheckTask posts this when the IMSI reads "-". It closes open dialogs, then shows an info
 * dialog saying no SIM was found.
 */
package zallaVel;

import android.content.Context;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.common.ViewFactory;

final class SimNotFoundRunnable implements Runnable {
	
	final StatusCheckTask task;
	private final Context context;

	SimNotFoundRunnable(StatusCheckTask task, Context context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
		ViewFactory.showInfoDialog("SIM not found", context);
	}
}
