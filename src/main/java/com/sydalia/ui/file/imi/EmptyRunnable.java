/*
 * Runnable whose run does nothing; it only keeps a reference to the owning hub.
 */
package com.sydalia.ui.file.imi;

final class EmptyRunnable implements Runnable
{
    final ImiFileViewHub owner;

    EmptyRunnable(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
    }
}
