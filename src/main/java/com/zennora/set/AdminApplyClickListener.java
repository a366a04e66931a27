package com.zennora.set;

import android.view.View;

final class AdminApplyClickListener implements View.OnClickListener {

    final SettingAdminSetting owner;

    AdminApplyClickListener(SettingAdminSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Login is submitted first and settings reload after it, so the reload follows the new
        // login.
        SettingAdminSetting.submitLogin(owner);
        SettingAdminSetting.loadSettings(owner);
    }
}
