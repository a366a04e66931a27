/*
 * Action of the upload button: it posts an UploadDialog to the UI thread of the bar's context,
 * which must be an Activity.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;

final class ShowUploadDialogTask implements Runnable {
	
	final SelectionBar selectionBar;

	ShowUploadDialogTask(SelectionBar selectbar) {
		selectionBar = selectbar;
	}

	@Override
	public final void run() {
		((Activity) selectionBar.context).runOnUiThread(new UploadDialog(this));
	}
}
