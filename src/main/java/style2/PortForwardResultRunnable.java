/*
 * Reports the outcome of the two-request port-forward save on the UI thread.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class PortForwardResultRunnable implements Runnable {
	final PortForwardSaveRunnable owner;
	private final boolean isSuccess;

	PortForwardResultRunnable(PortForwardSaveRunnable owner, boolean isSuccess) {
		this.owner = owner;
		this.isSuccess = isSuccess;
	}

	@Override
	public void run() {
		// On success it toasts and finishes the hosting activity, closing the screen. On failure
		// it only toasts and the screen stays open. In both cases all dialogs are dismissed
		// afterwards.
		if (this.isSuccess) {
			Toast.makeText(owner.layout.getContext(), R.string.operation_succeeds,
					Toast.LENGTH_SHORT).show();
			((Activity) owner.layout.getContext()).finish();
		} else {
			Toast.makeText(owner.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT)
					.show();
		}
		DialogHelper.dismissAll();
	}
}
