/*
 * Button handler for the message dialog: it calls onConfirm on the callback, if there is one, and
 * then dismisses the dialog.
 */
package com.pages.other.utils;

import android.view.View;

final class ViewMessageRetryListener implements View.OnClickListener {
    final WdgDialogViewMessgae messageDialog;
    private final DialogActionCallback callback;

    ViewMessageRetryListener(WdgDialogViewMessgae messageDialog, DialogActionCallback callback) {
        this.messageDialog = messageDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (this.callback != null) {
            this.callback.onConfirm(messageDialog.self);
        }
        // The dialog is dismissed whether or not a callback exists.
        messageDialog.dismiss();
    }
}
