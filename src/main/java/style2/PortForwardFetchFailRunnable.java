/*
 * Posted when the port-forward fetch returned code 0, but the body missed a required tag and was
 * not a login page. It dismisses dialogs, toasts the failure and broadcasts the data-fetch-failure
 * action.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class PortForwardFetchFailRunnable implements Runnable {
	final PortForwardLoadRunnable loader;

	PortForwardFetchFailRunnable(PortForwardLoadRunnable loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
		Toast.makeText(loader.layout.getContext(), R.string.getting_data_failed,
				Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		loader.layout.getContext().sendBroadcast(intent);
	}
}
