/*
 * Runs on the UI thread when WdsSaveModeTask gets a nonzero result code. It shows the
 * lost-connection warning and broadcasts com.sydalia.fail.get.data. Unlike the auth-lost path, it
 * leaves dialogs open.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class WdsLostConnectToast implements Runnable {
    final WdsSaveModeTask task;

    WdsLostConnectToast(WdsSaveModeTask task) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(this.task.layout.getContext(),
                R.string.ddnssetting_warn_lostconnect, 0).show();
        Intent failIntent = new Intent();
        failIntent.setAction("com.sydalia.fail.get.data");
        this.task.layout.getContext().sendBroadcast(failIntent);
    }
}
