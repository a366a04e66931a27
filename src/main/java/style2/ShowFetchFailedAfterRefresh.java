/*
 * UI-thread failure path for NatFetchTask: it closes every dialog, shows the getting-data-failed
 * toast and sends the same fetch-failure broadcast as the other load tasks.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ShowFetchFailedAfterRefresh implements Runnable {
	final NatFetchTask owner;

	ShowFetchFailedAfterRefresh(NatFetchTask task) {
		this.owner = task;
	}

	public final void run() {
		DialogHelper.dismissAll();
		Toast.makeText(
			this.owner.layout.getContext(),
			R.string.getting_data_failed,
			Toast.LENGTH_SHORT
		).show();
		Intent i = new Intent();
		i.setAction("com.sydalia.fail.get.data");
		this.owner.layout.getContext().sendBroadcast(i);
	}
}
