package com.zennora.set.advance;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class WdsDialogCallback implements DialogActionCallback {
    final SetWDSLayout layout;

    WdsDialogCallback(SetWDSLayout layout) {
        this.layout = layout;
    }

    public final void onCancel() {
    }

    public final void onConfirm(WdgDialog dialog) {
    }

    /**
     * Only the alternate action does anything: it resets Wi-Fi, then dismisses the dialog.
     * Cancel and confirm do nothing.
     */
    public final void onAlternate(WdgDialog dialog) {
        SetWDSLayout.resetWifi(this.layout);
        dialog.dismiss();
    }
}
