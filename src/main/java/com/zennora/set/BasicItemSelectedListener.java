/*
 * Selection listener whose two callbacks are both empty, so picking an item changes nothing beyond
 * the widget's own state; the stored owner is never used.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

final class BasicItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final SettingBasicSetting owner;

    BasicItemSelectedListener(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
