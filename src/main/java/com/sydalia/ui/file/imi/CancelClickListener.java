/*
 * Click handler with an empty body: pressing the button changes nothing in the owning hub, and the
 * button index is ignored.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
    final ImiFileViewHub owner;

    CancelClickListener(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
