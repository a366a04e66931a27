/*
 * Shows the upload dialog on the UI thread, with the file name as its headline; the dialog is
 * created on first use and reused afterwards.
 */
package com.sydalia.ui.file.imi;

import com.sydalia.ui.file.wifiMonitor.UploadDlg;

final class ShowUploadDialogTask implements Runnable {
    private final String path;
    final FileInteractionHub owner;

    ShowUploadDialogTask(FileInteractionHub hub, String s) {
        this.owner = hub;
        this.path = s;
    }

    @Override
    public final void run() {
        if (this.owner.uploadDlg == null) {
            this.owner.uploadDlg = new UploadDlg(this.owner.context);
            // Touching outside does not close it; a cancel, such as by back, goes to
            // UploadCancelListener, which only raises the hub's flag.
            this.owner.uploadDlg.setCanceledOnTouchOutside(false);
            this.owner.uploadDlg.setOnCancelListener(new UploadCancelListener(this.owner));
        }
        this.owner.uploadDlg.setHeadline(path);
        this.owner.uploadDlg.show();
    }
}
