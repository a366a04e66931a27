/*
 * Handles a failed IP filter load on the UI thread. It dismisses dialogs, shows a short
 * data-failure toast and broadcasts the same get-data failure action that LoadPinTask and
 * LoadPinFailedTask send.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class LoadIpFilterFailedTask implements Runnable {
    final LoadIpFilterTask task;

    LoadIpFilterFailedTask(LoadIpFilterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        Toast.makeText(task.ipFilterLayout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setAction("com.sydalia.fail.get.data");
        task.ipFilterLayout.getContext().sendBroadcast(intent);
    }
}
