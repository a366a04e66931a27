/*
 * UI-thread step that dismisses all open dialogs once NatFetchTask posts it.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class HideLoadingAfterRefresh implements Runnable {
	final NatFetchTask owner;

	HideLoadingAfterRefresh(NatFetchTask task) {
		this.owner = task;
	}

	public final void run() {
		DialogHelper.dismissAll();
	}
}
