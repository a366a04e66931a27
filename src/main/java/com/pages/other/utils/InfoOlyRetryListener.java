/*
 * Alternate button for the info dialog: it calls onAlternate when a callback is set.
 */
package com.pages.other.utils;

import android.view.View;

final class InfoOlyRetryListener implements View.OnClickListener {
    final WdgDialogInfoOly infoDialog;
    private final DialogActionCallback callback;

    InfoOlyRetryListener(WdgDialogInfoOly infoDialog, DialogActionCallback callback) {
        this.infoDialog = infoDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the confirm button, this one leaves the dialog open.
        if (this.callback != null) {
            this.callback.onAlternate(this.infoDialog.self);
        }
    }
}
