/*
 * Shows a long wait-to-upload toast, closes the upload dialog and clears its progress back to 0
 * with empty text.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class WaitUploadRunnable implements Runnable
{
    final ImiFileViewHub owner;

    WaitUploadRunnable(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        Toast.makeText(owner.context, R.string.takephoto_waittoupload, Toast.LENGTH_LONG).show();
        owner.uploadDialog.dismiss();
        owner.uploadDialog.updateProgress(0, "");
    }
}
