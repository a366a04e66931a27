/*
 * UI-thread runnable posted when the IP filter fetch returned code 0, but the body lacked a
 * required tag and was not a login page. It dismisses dialogs, toasts the failure and broadcasts
 * the data-fetch-failure action.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class IpFilterFetchFailRunnable implements Runnable {
	final IpFilterLoadRunnable owner;

	IpFilterFetchFailRunnable(IpFilterLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
		Toast.makeText(owner.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT)
				.show();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		owner.layout.getContext().sendBroadcast(intent);
	}
}
