/*
 * Shows or hides the owner's Wi-Fi key row as the attached spinner's selection changes.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

final class BasicModeSelectedListener implements AdapterView.OnItemSelectedListener {

    final SettingBasicSetting owner;

    BasicModeSelectedListener(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 hides the key row with GONE, so it takes no space; any other position, e.g.
        // 2, makes it VISIBLE.
        if (position == 0) {
            owner.wifiKeyRow.setVisibility(View.GONE);
        } else {
            owner.wifiKeyRow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
