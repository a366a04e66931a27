/*
 * Dialog button listener with an empty onClick. Neither the dialog, the button index nor the
 * stored layout is used.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class WdsDialogCancelListener implements DialogInterface.OnClickListener {
    final SetWDSLayout layout;

    WdsDialogCancelListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
