/*
 * UI-thread step that reports the SD format outcome passed in by SdFormatTask.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SdFormatResultRunnable
    implements Runnable
{
    final SdFormatTask parent;
    private final boolean success;
    
    SdFormatResultRunnable(final SdFormatTask parent, final boolean success)
    {
        this.parent = parent;
        this.success = success;
    }
    
    public final void run()
    {
        if (success)
        {
            Toast.makeText(parent.parent.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            // Setting the current path to itself before the refresh reloads the same folder after
            // the card was formatted.
            parent.parent.owner.setCurrentPath(parent.parent.owner.getCurrentPath());
            parent.parent.owner.refreshFileList();
        }
        else
        {
            // Only the failure path closes the DialogHelper dialogs here, before its toast.
            DialogHelper.dismissAll();
            Toast.makeText(parent.parent.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
