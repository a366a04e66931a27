package com.zennora.set;

import android.widget.Toast;

final class AdminResetTimeoutRunnable implements Runnable {

    final AdminResetTask task;

    AdminResetTimeoutRunnable(AdminResetTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Shows a toast only. No dialog is dismissed here.
        Toast.makeText(task.dialogListener.owner.getContext(),
                "Operation time out." + "It might have succeeded.", Toast.LENGTH_SHORT).show();
    }
}
