/*
 * Cancel button handler for the download-install dialog: a click is forwarded to the callback's
 * onCancel.
 */
package com.pages.other.utils;

import android.view.View;

final class DownInstallCancelListener implements View.OnClickListener {
    final WdgDialogDownInstall installDialog;
    private final DialogActionCallback callback;

    DownInstallCancelListener(WdgDialogDownInstall installDialog, DialogActionCallback callback) {
        this.installDialog = installDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The callback is used without a null check, so it must be set when this listener is
        // built.
        DialogActionCallback dialogActionCallback = this.callback;
        WdgDialog wdgDialog = installDialog.self;
        dialogActionCallback.onCancel();
    }
}
