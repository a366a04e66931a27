/*
 * Save button handler; each click calls the owner's validateAndApply with no checks of its own.
 */
package com.zennora.set;

import android.view.View;

final class BasicSaveClickListener implements View.OnClickListener {

    final SettingBasicSetting owner;

    BasicSaveClickListener(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.validateAndApply();
    }
}
