/*
 * Carries a progress code and a message from a worker to the upload dialog, which it updates on
 * the UI thread; uploadDialog must already exist.
 */
package com.sydalia.ui.file.imi;

final class UpdateProgressRunnable implements Runnable
{
    final ImiFileViewHub owner;
    private final String message;
    private final int code;

    UpdateProgressRunnable(ImiFileViewHub owner, int code, String message)
    {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    public final void run()
    {
        owner.uploadDialog.updateProgress(this.code, this.message);
    }
}
