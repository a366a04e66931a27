/*
 * Runs on the UI thread when MacFilterSaveTask gets the login page back: it shows a short
 * auth_lost toast, then dismisses dialogs through DialogHelper.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class MacFilterAuthLostRunnable implements Runnable {
	final MacFilterSaveTask owner;

	MacFilterAuthLostRunnable(final MacFilterSaveTask macFilterSaveTask) {
		this.owner = macFilterSaveTask;
	}

	public final void run() {
		Toast.makeText(this.owner.setting.getContext(),
				R.string.auth_lost, Toast.LENGTH_SHORT).show();
		DialogHelper.dismissAll();
	}
}
