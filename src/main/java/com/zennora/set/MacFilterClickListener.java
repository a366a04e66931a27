/*
 * Click handler that calls the MAC filter screen's saveMacFilter on each click, with no checks of
 * its own.
 */
package com.zennora.set;

import android.view.View;

final class MacFilterClickListener implements View.OnClickListener {

    final SettingMacFilterSetting owner;

    MacFilterClickListener(SettingMacFilterSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.saveMacFilter();
    }
}
