/*
 * Runs on the UI thread when the poll reports state 0. If an operation was in progress, it
 * restores idle flags, resets buttons and dismisses dialogs, including the download dialog. Then,
 * if checking was set, it leaves the screen.
 */
package com.pages.other;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.CommonActivity;

final class ResetStateRunnable implements Runnable {
	
	final StatePollTask task;
	
	ResetStateRunnable(final StatePollTask task){
		this.task=task;
	}

	public final void run() {
		if (task.page.progress != 0) {
			task.page.progress = 0;
			task.page.visible = true;
			task.page.ready = true;
			PageUpdate.resetButtons(task.page);
			DialogHelper.dismissAll();
			if (task.page.downloadDialog != null) {
				task.page.downloadDialog.dismiss();
				PageUpdate.clearDownloadDialog(task.page);
			}
			task.page.downloading = false;
			task.page.installing = false;
		}
		if (task.page.checking) {
			task.page.checking = false;
			((CommonActivity) task.page.context).exitScreen();
		}
	}

}
