/*
 * Click listener with an empty body; the press leaves the owner untouched and the button index is
 * ignored.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{
    final ImiFileViewHub owner;

    NoOpClickListener(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
