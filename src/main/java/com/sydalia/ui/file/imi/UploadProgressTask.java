/*
 * Applies one progress value and message to the upload dialog on the UI thread; it relies on
 * ShowUploadDialogTask being queued first, which both upload methods in the hub do.
 */
package com.sydalia.ui.file.imi;

final class UploadProgressTask implements Runnable {
    private final String message;
    private final int progress;
    final FileInteractionHub owner;

    UploadProgressTask(FileInteractionHub hub, int i, String s) {
        this.owner = hub;
        this.progress = i;
        this.message = s;
    }

    @Override
    public final void run() {
    	this.owner.uploadDlg.updateProgress(this.progress, this.message);
    }
}
