package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
    final ImiFileViewHub owner;

    ConfirmClickListener(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    /**
     * Any button of this dialog calls dismissPopAfterConfirmService; which is ignored.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        owner.dismissPopAfterConfirmService();
    }
}
