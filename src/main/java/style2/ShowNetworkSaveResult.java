/*
 * Shows the network save outcome on the UI thread. On success it shows a toast and finishes the
 * hosting activity, whose context must be an Activity for the cast; on failure it only shows a
 * toast. In both cases every dialog is dismissed afterwards.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ShowNetworkSaveResult implements Runnable {
	private final boolean success;
	final SaveNetworkSettingTask owner;

	ShowNetworkSaveResult(SaveNetworkSettingTask task, boolean flag) {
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
