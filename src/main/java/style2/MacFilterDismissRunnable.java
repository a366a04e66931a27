/*
 * Calls DialogHelper.dismissAll. MacFilterFetchTask posts it half a second after a 200 reply that
 * is not a login page.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class MacFilterDismissRunnable implements Runnable {
	final MacFilterFetchTask owner;

	MacFilterDismissRunnable(final MacFilterFetchTask macFilterFetchTask) {
		this.owner = macFilterFetchTask;
	}

	public final void run() {
		DialogHelper.dismissAll();
	}
}
