/*
 * Runnable that calls DialogHelper.dismissAll when run, holding a reference to the AdminLoadTask
 * that created it.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class AdminDismissRunnable implements Runnable {
	final AdminLoadTask owner;

	AdminDismissRunnable(final AdminLoadTask adminLoadTask) {
		this.owner = adminLoadTask;
	}

	public final void run() {
		DialogHelper.dismissAll();
	}
}
