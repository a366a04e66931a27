/*
 * Negative-button handler for the dialog built in ClearThumbsRunnable. It keeps its
 * GlGestureHandler but does nothing on click.
 */
package com.sydalia.ui.openGl;

import android.content.DialogInterface;

final class CancelClickListener2
    implements android.content.DialogInterface.OnClickListener {

    final GlGestureHandler owner;

    CancelClickListener2(GlGestureHandler glgesturehandler) {
        owner = glgesturehandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
