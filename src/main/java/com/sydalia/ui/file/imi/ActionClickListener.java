package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class ActionClickListener implements DialogInterface.OnClickListener
{
    final ImiFileViewHub owner;

    ActionClickListener(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    /**
     * Any button of this dialog starts the share login and upload (startRemoteTask); which is ignored.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        ImiFileViewHub.startRemoteTask(owner);
    }
}
