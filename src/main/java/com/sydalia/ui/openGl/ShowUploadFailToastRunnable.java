/*
 * Shows the R.string.tip_upload_device_not_ok message as a short toast with the renderer's
 * context. It is wrapped as a Runnable so it can be posted to the UI thread.
 */
package com.sydalia.ui.openGl;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class ShowUploadFailToastRunnable
    implements Runnable {

    final ListRenderer owner;

    ShowUploadFailToastRunnable(ListRenderer galleryscene) {
        owner = galleryscene;
    }

    public final void run() {
        Toast.makeText(owner.context, R.string.tip_upload_device_not_ok, Toast.LENGTH_SHORT).show();
    }
}
