/*
 * Ends an upload on the UI thread by closing the dialog and resetting its progress, then picks the
 * toast from the code. Codes 0, -1, 1 and 2 also reload the list, while 3, another upload still
 * running, does not. Any other code only closes the dialog.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class UploadResultTask implements Runnable {
    private final int resultCode;
    final FileInteractionHub owner;

    UploadResultTask(FileInteractionHub hub, int i) {
        this.owner = hub;
        this.resultCode = i;
    }

    @Override
    public final void run() {
        this.owner.uploadDlg.dismiss();
        // Reset so the reused dialog starts from 0 next time.
        this.owner.uploadDlg.updateProgress(0, "");
        if (this.resultCode == 0) {
            this.owner.refreshFileList();
            Toast.makeText(this.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == -1) {
        	this.owner.refreshFileList();
            Toast.makeText(this.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == 1) {
            this.owner.refreshFileList();
            Toast.makeText(this.owner.context, R.string.operation_cancelled, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == 2) {
        	this.owner.refreshFileList();
            Toast.makeText(this.owner.context, R.string.operation_upload_fialed_to_wait_confirm, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == 3) {
        	Toast.makeText(this.owner.context, R.string.operation_upload_fialed_other_instance, Toast.LENGTH_SHORT).show();
        }
    }
}
