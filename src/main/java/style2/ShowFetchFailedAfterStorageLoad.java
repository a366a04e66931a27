/*
 * UI-thread failure path for the storage settings load: it dismisses all dialogs, shows the
 * getting-data-failed toast, then sends the same fetch-failure broadcast used when a reply lacks
 * required tags.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ShowFetchFailedAfterStorageLoad implements Runnable {
	final LoadStorageSettingTask owner;

	ShowFetchFailedAfterStorageLoad(LoadStorageSettingTask task) {
		this.owner = task;
	}

	public final void run() {
		DialogHelper.dismissAll();
		Toast.makeText(
			this.owner.settingLayout.getContext(),
			R.string.getting_data_failed,
			Toast.LENGTH_SHORT
		).show();
		Intent i = new Intent();
		i.setAction("com.sydalia.fail.get.data");
		this.owner.settingLayout.getContext().sendBroadcast(i);
	}
}
