/*
 * Button handler for the message dialog: it calls onAlternate on the callback, if there is one,
 * and then dismisses the dialog.
 */
package com.pages.other.utils;

import android.view.View;

final class ViewMessageOkListener implements View.OnClickListener {
    final WdgDialogViewMessgae messageDialog;
    private final DialogActionCallback callback;

    ViewMessageOkListener(WdgDialogViewMessgae messageDialog, DialogActionCallback callback) {
        this.messageDialog = messageDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (this.callback != null) {
            this.callback.onAlternate(messageDialog.self);
        }
        // The dialog closes even when no callback is set.
        messageDialog.dismiss();
    }
}
