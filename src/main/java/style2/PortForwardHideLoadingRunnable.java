/*
 * Posted 500 ms after a completed port-forward fetch to dismiss all helper-managed dialogs on the
 * UI thread.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class PortForwardHideLoadingRunnable implements Runnable {
	final PortForwardLoadRunnable loader;

	PortForwardHideLoadingRunnable(PortForwardLoadRunnable loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
	}
}
