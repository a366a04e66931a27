package com.zennora.set.advance;

import android.content.DialogInterface;

final class WdsDialogPositiveListener implements DialogInterface.OnClickListener {
    final SetWDSLayout layout;

    WdsDialogPositiveListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    /**
     * The positive button applies the WDS on/off choice. The button index is ignored.
     */
    public final void onClick(DialogInterface dialog, int which) {
        SetWDSLayout.applyWds(this.layout);
    }
}
