/*
 * Dialog click listener whose onClick ignores the dialog and the button pressed; it only holds the
 * renderer.
 */
package com.sydalia.ui.openGl;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(ListRenderer scene) {
        this.owner = scene;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    final ListRenderer owner;
}
