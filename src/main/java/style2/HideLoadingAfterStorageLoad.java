/*
 * Posted half a second after a successful storage load has handed its data to the UI, to dismiss
 * all dialogs.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class HideLoadingAfterStorageLoad implements Runnable {
	final LoadStorageSettingTask owner;

	HideLoadingAfterStorageLoad(LoadStorageSettingTask task) {
		this.owner = task;
	}

	public final void run() {
		DialogHelper.dismissAll();
	}
}
