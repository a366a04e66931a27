/*
 * UI-thread step posted when AdminRestoreTask throws; it closes all dialogs, then shows a toast
 * saying the operation timed out and may still have succeeded.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;

final class AdminRestoreTimeoutRunnable implements Runnable {

    final AdminRestoreTask task;

    AdminRestoreTimeoutRunnable(AdminRestoreTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        Toast.makeText(task.dialogListener.owner.getContext(),
                "Operation time out." + "It might have succeeded.", Toast.LENGTH_SHORT).show();
    }
}
