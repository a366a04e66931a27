/*
 * Posted by LoginCheckTask when the device reports no SD card; it shows a long toast and closes
 * all DialogHelper dialogs.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SdCardMissingRunnable implements Runnable
{
    final LoginCheckTask parent;

    SdCardMissingRunnable(LoginCheckTask parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        Toast.makeText(parent.owner.context, R.string.sdcardnotexist, Toast.LENGTH_LONG).show();
        DialogHelper.dismissAll();
    }
}
