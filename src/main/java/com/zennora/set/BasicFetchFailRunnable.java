/*
 * Failure step posted by BasicFetchTask when the first page is not 200 or any exception occurs; it
 * closes dialogs, shows the getting-data-failed toast and broadcasts com.sydalia.fail.get.data.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class BasicFetchFailRunnable implements Runnable {

    final BasicFetchTask task;

    BasicFetchFailRunnable(BasicFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        Toast.makeText(task.owner.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setAction("com.sydalia.fail.get.data");
        // The broadcast goes out after the toast, from the UI thread, through the owner's context.
        task.owner.getContext().sendBroadcast(intent);
    }
}
