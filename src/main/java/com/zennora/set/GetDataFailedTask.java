/*
 * UI-thread handler that LoadSysSettingsTask posts on a non-200 reply or an exception: it
 * dismisses the dialogs, shows the getting_data_failed toast and sends the fail-get-data
 * broadcast.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class GetDataFailedTask implements Runnable {
    final LoadSysSettingsTask task;

    GetDataFailedTask(LoadSysSettingsTask t) {
        this.task = t;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        // A duration of 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(this.task.settings.getContext(),
              R.string.getting_data_failed, 0).show();
        Intent intent = new Intent();
        intent.setAction("com.sydalia.fail.get.data");
        this.task.settings.getContext().sendBroadcast(intent);
    }
}
