/*
 * UI-thread step for a network save whose reply was a login page: it shows the auth-lost toast and
 * dismisses every open dialog.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ShowAuthLostOnNetworkSave implements Runnable {
	final SaveNetworkSettingTask owner;

	ShowAuthLostOnNetworkSave(SaveNetworkSettingTask task) {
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
