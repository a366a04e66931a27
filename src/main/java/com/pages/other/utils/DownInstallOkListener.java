/*
 * Confirm button handler for the download-install dialog; it passes the dialog's self reference to
 * onConfirm.
 */
package com.pages.other.utils;

import android.view.View;

final class DownInstallOkListener implements View.OnClickListener {
    final WdgDialogDownInstall installDialog;
    private final DialogActionCallback callback;

    DownInstallOkListener(WdgDialogDownInstall installDialog, DialogActionCallback callback) {
        this.installDialog = installDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // There is no null check here, so the callback must be non-null.
        callback.onConfirm(installDialog.self);
    }
}
