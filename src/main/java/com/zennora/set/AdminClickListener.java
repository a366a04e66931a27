package com.zennora.set;

import android.view.View;

final class AdminClickListener implements View.OnClickListener {

    final SettingAdminSetting owner;

    AdminClickListener(SettingAdminSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Submits the login only; unlike the apply listener, no settings reload follows.
        SettingAdminSetting.submitLogin(owner);
    }
}
