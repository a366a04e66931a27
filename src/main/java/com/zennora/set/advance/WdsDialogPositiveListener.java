package com.zennora.set.advance;

import android.content.DialogInterface;

final class WdsDialogPositiveListener implements DialogInterface.OnClickListener {
    final SetWDSLayout layout;

    WdsDialogPositiveListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    /**
     * The positive button clears the layout's input fields. The button index is ignored.
     */
    public final void onClick(DialogInterface dialog, int which) {
        SetWDSLayout.clearInputFields(this.layout);
    }
}
