/*
 * Runs on the UI thread when the restart request gets a login page. It shows the auth-lost toast
 * and calls DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class WdsRestartAuthLostToast implements Runnable {
    final WdsRestartTask task;

    WdsRestartAuthLostToast(WdsRestartTask task) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(this.task.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT)
                .show();
        DialogHelper.dismissAll();
    }
}
