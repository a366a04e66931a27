/*
 * Tells the user with a long toast to wait before uploading, then closes the upload dialog and
 * resets its progress to 0 with empty text.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class WaitUploadHideRunnable implements Runnable
{
    final ImiFileViewHub owner;
    
    WaitUploadHideRunnable(ImiFileViewHub owner)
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
