/*
 * Dialog button listener that forwards the click to the SetMobileLayout's onDone.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class ConfirmClickListener3 implements DialogInterface.OnClickListener {
    final SetMobileLayout layout;
    
    ConfirmClickListener3(SetMobileLayout setmobilelayout) {
        layout = setmobilelayout;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // The dialog and button index are ignored, so any button using this listener triggers the
        // same call.
        layout.onDone();
    }
}
