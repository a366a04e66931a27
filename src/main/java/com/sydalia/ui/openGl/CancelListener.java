/*
 * When the dialog it is attached to is cancelled, sets the renderer's sessionActive flag back to
 * true.
 */
package com.sydalia.ui.openGl;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    CancelListener(ListRenderer galleryScene) {
        this.owner = galleryScene;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    	this.owner.sessionActive = true;
    }

    final ListRenderer owner;
}
