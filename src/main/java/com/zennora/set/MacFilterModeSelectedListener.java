/*
 * Shows the MAC list and its help text only while the filter mode spinner is on a position other
 * than 0.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

final class MacFilterModeSelectedListener implements AdapterView.OnItemSelectedListener {

    final SettingMacFilterSetting owner;

    MacFilterModeSelectedListener(SettingMacFilterSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 hides both views with GONE; any other position shows them and calls
        // refreshList each time such a position is selected.
        if (position == 0) {
            owner.macListView.setVisibility(View.GONE);
            owner.helpText.setVisibility(View.GONE);
        } else {
            owner.macListView.setVisibility(View.VISIBLE);
            owner.macListView.refreshList();
            owner.helpText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
