/*
 * UI-thread handler that MacFilterFetchTask posts for a non-200 reply, or for a 200 reply that
 * lacks the expected tags and is not a login page. It dismisses dialogs, toasts
 * getting_data_failed and broadcasts com.sydalia.fail.get.data.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class MacFilterFetchFailedRunnable implements Runnable {
	final MacFilterFetchTask owner;

	MacFilterFetchFailedRunnable(final MacFilterFetchTask macFilterFetchTask) {
		this.owner = macFilterFetchTask;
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
