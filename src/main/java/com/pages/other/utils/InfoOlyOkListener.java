/*
 * Confirm button for the info dialog: it notifies the callback, if there is one, and then closes
 * the dialog.
 */
package com.pages.other.utils;

import android.view.View;

final class InfoOlyOkListener implements View.OnClickListener {
    final WdgDialogInfoOly infoDialog;
    private final DialogActionCallback callback;

    InfoOlyOkListener(WdgDialogInfoOly infoDialog, DialogActionCallback callback) {
        this.infoDialog = infoDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (this.callback != null) {
            this.callback.onConfirm(this.infoDialog.self);
        }
        // The dialog is dismissed even when there is no callback, and only after onConfirm
        // returns.
        this.infoDialog.dismiss();
    }
}
