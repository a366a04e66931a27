/*
 * Confirm button handler for the filter-forward dialog; it forwards the click to onConfirm with
 * the dialog's self reference.
 */
package com.pages.other.utils;

import android.view.View;

final class FilterForwardOkListener implements View.OnClickListener {
    final WdgDialogFilterForward forwardDialog;
    private final DialogActionCallback callback;

    FilterForwardOkListener(WdgDialogFilterForward forwardDialog, DialogActionCallback callback) {
        this.forwardDialog = forwardDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // With a null callback the click does nothing, and this listener never dismisses the
        // dialog.
        if (this.callback != null) {
            this.callback.onConfirm(forwardDialog.self);
        }
    }
}
