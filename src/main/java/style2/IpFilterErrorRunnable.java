/*
 * UI-thread runnable posted when the IP filter fetch gets a nonzero result code. It dismisses all
 * dialogs through the helper, toasts the fetch failure and broadcasts the data-fetch-failure
 * action from the layout's context.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class IpFilterErrorRunnable implements Runnable {
	final IpFilterLoadRunnable owner;

	IpFilterErrorRunnable(IpFilterLoadRunnable owner) {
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
