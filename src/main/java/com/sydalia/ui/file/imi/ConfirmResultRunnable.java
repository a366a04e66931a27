/*
 * UI-thread reporter that turns the integer code left in the shared holder into a short toast on
 * the owner's context.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.IntHolder;
import com.xl.in.xlgo.R;

final class ConfirmResultRunnable implements Runnable
{
    final ImiFileViewHub owner;
    private final IntHolder result;

    ConfirmResultRunnable(ImiFileViewHub owner, IntHolder result)
    {
        this.owner = owner;
        this.result = result;
    }

    public final void run()
    {
        // Codes map as -1 to operation failed, 1 to operation cancelled and 2 to
        // waiting-for-confirmation failed; any other value, such as 0, shows nothing.
        if (result.value == -1)
        {
            Toast.makeText(owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
        else if (result.value == 1)
        {
            Toast.makeText(owner.context, R.string.operationcanceled, Toast.LENGTH_SHORT).show();
        }
        else if (result.value == 2)
        {
            Toast.makeText(owner.context, R.string.takephoto_waitforconfirmationfailed, Toast.LENGTH_SHORT).show();
        }
    }
}
