/*
 * Runs on the UI thread when WdsSaveModeTask gets a login page in place of its reply. It shows the
 * auth-lost toast and calls DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class WdsAuthLostToast implements Runnable {
    final WdsSaveModeTask task;

    WdsAuthLostToast(WdsSaveModeTask task) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(this.task.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT)
                .show();
        DialogHelper.dismissAll();
    }
}
