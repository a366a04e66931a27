/*
 * Holds a status code and message captured at construction and, when run, passes them to the
 * progress update of the presenter's download dialog.
 */
package com.sydalia.ui.file.imi;

final class StatusReporter implements Runnable {

	final FileViewInteractionHub presenter;
	
	private final int statusCode;
	private final String message;
	
	StatusReporter(FileViewInteractionHub presenter, int statusCode, String message) {
		this.presenter = presenter;
		this.statusCode = statusCode;
		this.message = message;
	}
	
	@Override
	public final void run() {
		this.presenter.downloadDlg.updateProgress(this.statusCode, this.message);
	}
}
