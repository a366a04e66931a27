/*
 * StatusCheckTask posts this to the UI thread when the status page comes back as a login page. It
 * shows the auth-lost toast, then closes open dialogs through DialogHelper.
 */
package zallaVel;

import android.content.Context;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AuthLostToastRunnable implements Runnable {
	
	final StatusCheckTask task;
	private final Context context;

	AuthLostToastRunnable(StatusCheckTask task, Context context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public final void run() {
		Toast.makeText(context, R.string.auth_lost, Toast.LENGTH_SHORT)
		.show();
		DialogHelper.dismissAll();
	}
}
