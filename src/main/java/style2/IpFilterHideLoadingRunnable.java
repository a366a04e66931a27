/*
 * Posted after a completed IP filter fetch and its 500 ms pause, to dismiss every helper-managed
 * dialog on the UI thread.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class IpFilterHideLoadingRunnable implements Runnable {
	final IpFilterLoadRunnable owner;

	IpFilterHideLoadingRunnable(IpFilterLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
	}
}
