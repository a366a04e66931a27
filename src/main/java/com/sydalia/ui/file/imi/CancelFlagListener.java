/*
 * Cancel handler that sets the owning hub's loading flag to true each time the dialog it is
 * attached to is cancelled.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class CancelFlagListener implements DialogInterface.OnCancelListener
{
    final ImiFileViewHub owner;

    CancelFlagListener(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void onCancel(DialogInterface dialog)
    {
        owner.loading = true;
    }
}
