/*
 * On click, calls hideInput and then submitLogin on the owning SettingAdminSetting screen, in that
 * order.
 */
package com.zennora.set;

import android.view.View;

final class AdminLoadClickListener implements View.OnClickListener {
    final SettingAdminSetting settings;

    AdminLoadClickListener(SettingAdminSetting s) {
        this.settings = s;
    }

    @Override
    public final void onClick(View view) {
        SettingAdminSetting.hideInput(settings);
        settings.submitLogin();
    }
}
