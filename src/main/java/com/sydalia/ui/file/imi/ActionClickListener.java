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
     * Any button of this dialog calls backUpActionPop; which is ignored.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        owner.backUpActionPop();
    }
}
