/*
 * UI-thread step that shows the quick-access logout toast and then finishes the owning activity;
 * the owner's context must be an Activity for the cast.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class BasicLogoutRunnable implements Runnable {

    final SettingBasicSetting owner;

    BasicLogoutRunnable(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.getContext(), R.string.quickaccess_logout, Toast.LENGTH_SHORT).show();
        ((Activity) owner.getContext()).finish();
    }
}
