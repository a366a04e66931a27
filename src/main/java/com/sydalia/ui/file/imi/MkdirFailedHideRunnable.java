/*
 * Shown when a new folder cannot be made: a long toast, then the upload dialog is dismissed and
 * its progress reset to 0 with empty text.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class MkdirFailedHideRunnable implements Runnable
{
    final ImiFileViewHub owner;

    MkdirFailedHideRunnable(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        Toast.makeText(owner.context, R.string.takephoto_newdirfailed, Toast.LENGTH_LONG).show();
        owner.uploadDialog.dismiss();
        owner.uploadDialog.updateProgress(0, "");
    }
}
