/*
 * Sets the upload dialog's title on the UI thread; uploadDlg must already exist, as created by
 * getUploadDlg.
 */
package com.sydalia.ui.file.imi;

final class UploadNameTask implements Runnable {
	@Override
	public final void run() {
		owner.uploadDlg.titleText.setText(text);
	}

	final FileViewInteractionHub owner;
	private final String text;

	UploadNameTask(FileViewInteractionHub hub, String s) {
		owner = hub;
		text = s;
	}
}
