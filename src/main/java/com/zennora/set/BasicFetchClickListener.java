package com.zennora.set;

import android.view.View;

final class BasicFetchClickListener implements View.OnClickListener {

    final SettingBasicSetting owner;

    BasicFetchClickListener(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // A tap on the empty form closes the keyboard.
        SettingBasicSetting.hideKeyboard(owner);
    }
}
