/*
 * Runs on the UI thread when the WPS status GET returns a nonzero result code. It closes dialogs,
 * shows the getting-data-failed toast and broadcasts com.sydalia.fail.get.data.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class WpsFetchFailedUi implements Runnable {
    final WpsMarkFetchTask task;

    WpsFetchFailedUi(WpsMarkFetchTask task) {
        this.task = task;
    }

    public final void run() {
        DialogHelper.dismissAll();
        Toast.makeText(this.task.layout.getContext(),
                R.string.getting_data_failed, 0).show();
        Intent failIntent = new Intent();
        failIntent.setAction("com.sydalia.fail.get.data");
        this.task.layout.getContext().sendBroadcast(failIntent);
    }
}
