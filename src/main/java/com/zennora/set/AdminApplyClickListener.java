package com.zennora.set;

import android.view.View;

final class AdminApplyClickListener implements View.OnClickListener {

    final SettingAdminSetting owner;

    AdminApplyClickListener(SettingAdminSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The factory default button closes the keyboard and asks for confirmation first.
        SettingAdminSetting.hideInput(owner);
        SettingAdminSetting.showFactoryResetDialog(owner);
    }
}
