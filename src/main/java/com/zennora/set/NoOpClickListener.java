/*
 * Dialog button listener tied to a QuickSetupLayout whose click does nothing of its own.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final QuickSetupLayout layout;
    
    NoOpClickListener(QuickSetupLayout quicksetuplayout) {
        layout = quicksetuplayout;
    }

    /**
     * Empty body: the click has no effect beyond the dialog's own handling.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
