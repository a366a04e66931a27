/*
 * Posted by UploadTask once its loop ends; it closes the upload dialog and zeroes its progress and
 * text for the next use.
 */
package com.sydalia.ui.file.imi;

final class DismissUploadRunnable implements Runnable
{
    final UploadTask parent;

    DismissUploadRunnable(UploadTask parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        parent.owner.uploadDialog.dismiss();
        parent.owner.uploadDialog.updateProgress(0, "");
    }
}
