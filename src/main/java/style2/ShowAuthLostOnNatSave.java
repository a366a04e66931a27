/*
 * UI-thread step for a NAT save whose reply was a login page: it shows the auth-lost toast and
 * dismisses all dialogs.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ShowAuthLostOnNatSave implements Runnable {
	final SaveNatSettingTask owner;

	ShowAuthLostOnNatSave(SaveNatSettingTask task) {
		this.owner = task;
	}

	public final void run() {
		Toast.makeText(
			this.owner.settingLayout.getContext(),
			R.string.auth_lost,
			Toast.LENGTH_SHORT
		).show();
		DialogHelper.dismissAll();
	}
}
