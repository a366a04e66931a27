/*
 * Carries a progress value and a message to the hub's upload dialog; as a Runnable it can be
 * posted from a worker to the UI thread.
 */
package com.sydalia.ui.file.imi;

final class ProgressUpdateRunnable implements Runnable {
	final FileViewInteractionHub operation;
	private final int progress;
	private final String message;
	
	ProgressUpdateRunnable(FileViewInteractionHub outer, int progress, String message) {
		operation = outer;
		this.progress = progress;
		this.message = message;
	}
	
	@Override
	public final void run() {
		operation.uploadDlg.updateProgress(progress, message);
	}
}
