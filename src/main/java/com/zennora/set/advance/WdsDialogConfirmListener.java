package com.zennora.set.advance;

import android.content.DialogInterface;

final class WdsDialogConfirmListener implements DialogInterface.OnClickListener {
    final SetWDSLayout layout;

    WdsDialogConfirmListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    /**
     * Confirm resets Wi-Fi through resetWifi. The button index is ignored.
     */
    public final void onClick(DialogInterface dialog, int which) {
        SetWDSLayout.resetWifi(this.layout);
    }
}
