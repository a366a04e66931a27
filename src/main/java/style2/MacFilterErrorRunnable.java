/*
 * UI-thread handler that MacFilterFetchTask posts when the fetch throws: it dismisses dialogs,
 * shows a short getting_data_failed toast, then broadcasts com.sydalia.fail.get.data through the
 * setting's context.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class MacFilterErrorRunnable implements Runnable {
	final MacFilterFetchTask owner;

	MacFilterErrorRunnable(final MacFilterFetchTask macFilterFetchTask) {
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
