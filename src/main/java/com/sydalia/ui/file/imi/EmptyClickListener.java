/*
 * Click listener with an empty body; the press changes nothing in the owner and the button index
 * is ignored.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener
{
    final ImiFileViewHub owner;

    EmptyClickListener(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
