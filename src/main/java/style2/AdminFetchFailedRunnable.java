/*
 * Reports a failed data fetch for an AdminLoadTask: it dismisses dialogs through DialogHelper,
 * shows a short getting_data_failed toast, then broadcasts the com.sydalia.fail.get.data action
 * through the setting's context.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AdminFetchFailedRunnable implements Runnable {
	final AdminLoadTask owner;

	AdminFetchFailedRunnable(final AdminLoadTask adminLoadTask) {
		this.owner = adminLoadTask;
	}

	public final void run() {
		DialogHelper.dismissAll();
		Toast.makeText(this.owner.setting.getContext(),
				R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
		final Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		this.owner.setting.getContext()
				.sendBroadcast(intent);
	}
}
