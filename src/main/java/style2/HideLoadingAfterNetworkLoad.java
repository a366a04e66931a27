/*
 * Posted to the UI thread after a successful network settings load to dismiss every open dialog.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class HideLoadingAfterNetworkLoad implements Runnable {
	final LoadNetworkSettingTask owner;

	HideLoadingAfterNetworkLoad(LoadNetworkSettingTask task) {
		this.owner = task;
	}

	public final void run() {
		DialogHelper.dismissAll();
	}
}
