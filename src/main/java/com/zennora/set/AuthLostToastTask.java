/*
 * Runs on the UI thread when a save gets a login page back: it shows the auth_lost toast and then
 * calls DialogHelper.dismissAll.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AuthLostToastTask implements Runnable {
    final SaveAdminSettingsTask task;

    AuthLostToastTask(SaveAdminSettingsTask t) {
        this.task = t;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.settings.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
        DialogHelper.dismissAll();
    }
}
