/*
 * Runs on the UI thread when the factory default reply turns out to be a login page; it shows the
 * auth-lost toast, then closes every dialog, including the wait dialog.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AdminResetAuthLostRunnable implements Runnable {

    final AdminResetTask task;

    AdminResetAuthLostRunnable(AdminResetTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.dialogListener.owner.getContext(),
                R.string.auth_lost, Toast.LENGTH_SHORT).show();
        DialogHelper.dismissAll();
    }
}
