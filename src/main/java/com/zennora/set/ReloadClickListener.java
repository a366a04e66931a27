/*
 * On click, calls hideInput and then showResetDialog on the owning SettingAdminSetting screen, in
 * that order.
 */
package com.zennora.set;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final SettingAdminSetting settings;

    ReloadClickListener(SettingAdminSetting s) {
        this.settings = s;
    }

    @Override
    public final void onClick(View v) {
        SettingAdminSetting.hideInput(this.settings);
        SettingAdminSetting.showResetDialog(this.settings);
    }
}
