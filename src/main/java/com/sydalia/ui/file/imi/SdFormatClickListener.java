/*
 * Click handler that starts formatting the device's SD card: it shows a blocking wait dialog, then
 * runs SdFormatTask on a new thread; the button index is ignored.
 */
package com.sydalia.ui.file.imi;

import android.content.Context;
import android.content.DialogInterface;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SdFormatClickListener
    implements DialogInterface.OnClickListener
{
    final ImiFileViewHub owner;
    
    SdFormatClickListener(final ImiFileViewHub owner)
    {
        this.owner = owner;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n)
    {
        final Context context = owner.context;
        owner.context.getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(context);
        new Thread(new SdFormatTask(this)).start();
    }
}
