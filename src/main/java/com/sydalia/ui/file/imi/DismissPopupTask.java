/*
 * Hides the download popup; showDownloadedPopup posts this task to run five seconds after the
 * popup is shown.
 */
package com.sydalia.ui.file.imi;

final class DismissPopupTask implements Runnable {

	@Override
	public final void run() {
		owner.popupWindow.dismiss();
	}

	final FileViewInteractionHub owner;

	DismissPopupTask(FileViewInteractionHub hub) {
		owner = hub;
	}
}
