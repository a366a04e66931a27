/*
 * UI-thread failure handler for BasicFetchTask, posted on a non-200 reply or an exception: it
 * dismisses dialogs, shows a getting_data_failed toast and broadcasts com.sydalia.fail.get.data
 * through the setting's context.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class BasicFetchFailedRunnable implements Runnable {
	final BasicFetchTask owner;

	BasicFetchFailedRunnable(final BasicFetchTask basicFetchTask) {
		this.owner = basicFetchTask;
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
