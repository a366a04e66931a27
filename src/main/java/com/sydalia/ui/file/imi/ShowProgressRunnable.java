/*
 * Shows the hub's upload dialog under a new headline. The return value of getUploadDlg is ignored,
 * and the uploadDlg field is used directly right after the call.
 */
package com.sydalia.ui.file.imi;

final class ShowProgressRunnable implements Runnable {
	final FileViewInteractionHub operation;
	private final String title;
	ShowProgressRunnable(FileViewInteractionHub outer, String title) {
		operation = outer;
		this.title = title;
	}
	
	@Override
	public final void run() {
		operation.getUploadDlg();
		operation.uploadDlg.setHeadline(title);
		operation.uploadDlg.show();
	}
}
