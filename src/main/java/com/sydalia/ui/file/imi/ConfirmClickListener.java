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
     * Any button of this dialog starts the login check and upload (startRemoteCheckTask); which is ignored.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        ImiFileViewHub.startRemoteCheckTask(owner);
    }
}
