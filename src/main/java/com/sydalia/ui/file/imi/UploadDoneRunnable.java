/*
 * Final UI step of a successful upload: it refreshes the file list, shows the success popup and
 * schedules the owner's dismissTask.
 */
package com.sydalia.ui.file.imi;

import android.os.Handler;

final class UploadDoneRunnable implements Runnable
{
    final UploadTask parent;

    private final String message;
    
    UploadDoneRunnable(final UploadTask parent, final String message)
    {
        this.parent = parent;
        this.message = message;
    }
    
    public final void run()
    {
        final Handler handler = parent.owner.getHandler();
        // The pending dismissTask is removed first so that only one timer is alive, and a later
        // upload's popup stays the full 5 seconds instead of closing on an older timer.
        handler.removeCallbacks(parent.owner.dismissTask);
        parent.owner.refreshFileList();
        parent.owner.showUploadSuccessPopup(this.message);
        handler.postDelayed(parent.owner.dismissTask, 5000L);
    }
}
