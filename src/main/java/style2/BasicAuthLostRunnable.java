/*
 * Runs on the UI thread after a BasicSaveTask gets the router's login page back: it shows a short
 * auth_lost toast, then dismisses dialogs.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class BasicAuthLostRunnable implements Runnable {
	final BasicSaveTask owner;

	BasicAuthLostRunnable(final BasicSaveTask basicSaveTask) {
		this.owner = basicSaveTask;
	}

	public final void run() {
		Toast.makeText(this.owner.setting.getContext(),
				R.string.auth_lost, Toast.LENGTH_SHORT).show();
		DialogHelper.dismissAll();
	}
}
