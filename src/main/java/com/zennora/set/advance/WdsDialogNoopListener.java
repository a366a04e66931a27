/*
 * Dialog button listener whose onClick is empty. The stored layout, the dialog and the button
 * index are all unused.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class WdsDialogNoopListener implements DialogInterface.OnClickListener {
    final SetWDSLayout layout;

    WdsDialogNoopListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
