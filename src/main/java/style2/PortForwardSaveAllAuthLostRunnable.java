/*
 * Posted by the single-request port-forward save when its response is a login page: it toasts the
 * lost-authentication message and dismisses all dialogs.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class PortForwardSaveAllAuthLostRunnable implements Runnable {
	final PortForwardSaveAllRunnable owner;

	PortForwardSaveAllAuthLostRunnable(PortForwardSaveAllRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		DialogHelper.dismissAll();
	}
}
