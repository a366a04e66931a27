/*
 * Runs on the UI thread when a save reply turns out to be a login page: it shows the auth-lost
 * toast and calls DialogHelper.dismissAll.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AuthLostToast implements Runnable {

	final SaveIpFilterTask task;

	AuthLostToast(SaveIpFilterTask saveTask) {
		this.task = saveTask;
	}

	@Override
	public final void run() {
		Toast.makeText(this.task.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		DialogHelper.dismissAll();
	}
}
