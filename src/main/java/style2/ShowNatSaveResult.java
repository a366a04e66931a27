/*
 * Shows the NAT save outcome on the UI thread. On success it shows a toast and finishes the
 * hosting activity; on failure it shows a toast and leaves the screen open. Dialogs are dismissed
 * in both cases, and the layout's context must be an Activity for the finish cast.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ShowNatSaveResult implements Runnable {
	private final boolean success;
	final SaveNatSettingTask owner;

	ShowNatSaveResult(SaveNatSettingTask task, boolean flag) {
		this.owner = task;
		this.success = flag;
	}

	public final void run() {
		if (this.success) {
			Toast.makeText(
				this.owner.settingLayout.getContext(),
				R.string.operation_succeeds,
				Toast.LENGTH_SHORT
			).show();
			((Activity) this.owner.settingLayout.getContext()).finish();
		} else {
			Toast.makeText(
				this.owner.settingLayout.getContext(),
				R.string.operation_failed,
				Toast.LENGTH_SHORT
			).show();
		}
		DialogHelper.dismissAll();
	}
}
