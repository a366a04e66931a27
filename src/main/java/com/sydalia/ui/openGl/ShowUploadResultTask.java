/*
 * Closes the upload dialog and resets its progress to 0 with an empty message, then shows a short
 * toast picked by the result code.
 */
package com.sydalia.ui.openGl;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class ShowUploadResultTask implements Runnable {
    ShowUploadResultTask(ListRenderer galleryScene, int resultCode) {
        this.owner = galleryScene;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        this.owner.uploadDialog.dismiss();
        this.owner.uploadDialog.updateProgress(0, "");
        // As in ShowResultToastTask, 0 means success, -1 failure and 1 cancelled. Code 2 shows the
        // operation_upload_fialed_to_wait_confirm string and code 3 shows
        // operation_upload_fialed_other_instance. Any other code shows no toast.
        if (this.resultCode == 0) {
            Toast.makeText(this.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == -1) {
            Toast.makeText(this.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == 1) {
            Toast.makeText(this.owner.context, R.string.operation_cancelled, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == 2) {
            Toast.makeText(this.owner.context, R.string.operation_upload_fialed_to_wait_confirm, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == 3) {
            Toast.makeText(this.owner.context, R.string.operation_upload_fialed_other_instance, Toast.LENGTH_SHORT).show();
        }
    }

    final ListRenderer owner;
    private final int resultCode;
}
