/*
 * Negative-button handler for the format dialog that does nothing, so pressing the button only
 * closes the dialog.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final FileInteractionHub owner;

    NoOpDialogListener(FileInteractionHub hub) {
        this.owner = hub;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
