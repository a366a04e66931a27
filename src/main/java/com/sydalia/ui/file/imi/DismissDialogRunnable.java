/*
 * Runnable that closes the owner's tip popup; tipPopup must already exist when it runs.
 */
package com.sydalia.ui.file.imi;

final class DismissDialogRunnable implements Runnable
{
    final ImiFileViewHub owner;

    DismissDialogRunnable(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.tipPopup.dismiss();
    }
}
