/*
 * Calls DialogHelper.dismissAll, and BasicFetchTask posts it to the UI thread after a successful
 * fetch.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class BasicFetchDismissRunnable implements Runnable {
	final BasicFetchTask owner;

	BasicFetchDismissRunnable(final BasicFetchTask basicFetchTask) {
		this.owner = basicFetchTask;
	}

	public final void run() {
		DialogHelper.dismissAll();
	}
}
