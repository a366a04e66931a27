/*
 * Retry button handler for the download-install dialog; a click calls onAlternate with the
 * dialog's self reference.
 */
package com.pages.other.utils;

import android.view.View;

final class DownInstallRetryListener implements View.OnClickListener {
    final WdgDialogDownInstall installDialog;
    private final DialogActionCallback callback;

    DownInstallRetryListener(WdgDialogDownInstall installDialog, DialogActionCallback callback) {
        this.installDialog = installDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Nothing checks the callback, so a null callback throws here.
        callback.onAlternate(installDialog.self);
    }
}
