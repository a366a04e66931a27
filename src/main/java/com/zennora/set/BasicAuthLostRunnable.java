/*
 * UI-thread step for the basic settings screen when the session is lost; it shows the auth-lost
 * toast, then closes all dialogs.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class BasicAuthLostRunnable implements Runnable {

    final SettingBasicSetting owner;

    BasicAuthLostRunnable(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
        DialogHelper.dismissAll();
    }
}
