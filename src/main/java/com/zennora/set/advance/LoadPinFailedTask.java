/*
 * Handles a failed PIN status load on the UI thread. It dismisses dialogs, shows a short
 * data-failure toast and broadcasts the get-data failure action that LoadIpFilterFailedTask also
 * sends.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class LoadPinFailedTask implements Runnable {
    final LoadPinTask task;

    LoadPinFailedTask(LoadPinTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        Toast.makeText(task.pinLayout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setAction("com.sydalia.fail.get.data");
        task.pinLayout.getContext().sendBroadcast(intent);
    }
}
