/*
 * Posted by LoginCheckTask when the device page cannot be read or lacks the expected tags; it
 * shows a long device-not-connected toast and closes all DialogHelper dialogs.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class DeviceNotConnectedRunnable implements Runnable
{
    final LoginCheckTask parent;

    DeviceNotConnectedRunnable(LoginCheckTask parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        Toast.makeText(parent.owner.context, R.string.devicenotconnect, Toast.LENGTH_LONG).show();
        DialogHelper.dismissAll();
    }
}
