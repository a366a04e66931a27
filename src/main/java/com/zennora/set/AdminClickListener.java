package com.zennora.set;

import android.view.View;

final class AdminClickListener implements View.OnClickListener {

    final SettingAdminSetting owner;

    AdminClickListener(SettingAdminSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // A tap on empty space only closes the keyboard.
        SettingAdminSetting.hideInput(owner);
    }
}
