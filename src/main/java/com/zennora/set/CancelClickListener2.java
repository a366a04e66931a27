/*
 * Dialog button listener tied to a SetMobileLayout whose click does nothing of its own.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
    final SetMobileLayout layout;
    
    CancelClickListener2(SetMobileLayout setmobilelayout) {
        layout = setmobilelayout;
    }

    /**
     * Empty body: the click has no effect beyond the dialog's own handling.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
