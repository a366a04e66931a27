/*
 * Shows the IP list and help view while enableCheckBox is checked and hides both otherwise.
 * Nothing happens while ipListView is still null.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.CompoundButton;

final class IpFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SetIpFilterLayout owner;

    IpFilterToggleListener(SetIpFilterLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (owner.ipListView != null) {
            // The state is read from owner.enableCheckBox, not from the buttonView or isChecked
            // arguments.
            if (owner.enableCheckBox.isChecked()) {
                owner.ipListView.setVisibility(View.VISIBLE);
                owner.helpView.setVisibility(View.VISIBLE);
            } else {
                owner.ipListView.setVisibility(View.GONE);
                owner.helpView.setVisibility(View.GONE);
            }
        }
    }
}
