/*
 * UI-thread runnable posted when the port-forward fetch gets a nonzero result code. It dismisses
 * all dialogs, toasts the fetch failure and broadcasts the data-fetch-failure action from the
 * layout's context.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class PortForwardErrorRunnable implements Runnable {
	final PortForwardLoadRunnable loader;

	PortForwardErrorRunnable(PortForwardLoadRunnable loader) {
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
