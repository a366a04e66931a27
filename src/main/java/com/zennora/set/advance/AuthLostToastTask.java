/*
 * Shows a short auth-lost toast, then dismisses dialogs through DialogHelper. SaveIpFilterTask
 * posts it to the UI thread when its reply is a login page.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class AuthLostToastTask implements Runnable {
    final SaveIpFilterTask owner;

    AuthLostToastTask(SaveIpFilterTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.ipFilterLayout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
        DialogHelper.dismissAll();
    }
}
