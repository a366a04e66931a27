/*
 * Marks the hub's upload as cancelled when the upload dialog is cancelled; the flag is read back
 * through isBusy.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class UploadCancelListener implements DialogInterface.OnCancelListener {
    final FileInteractionHub owner;

    UploadCancelListener(FileInteractionHub hub) {
        this.owner = hub;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        this.owner.uploadCancelled = true;
    }
}
