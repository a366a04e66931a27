package com.zennora.set;

import android.view.View;

final class BasicFetchClickListener implements View.OnClickListener {

    final SettingBasicSetting owner;

    BasicFetchClickListener(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Runs on the UI thread with the owner passed to the static fetch.
        SettingBasicSetting.fetchSettings(owner);
    }
}
