/*
 * Reacts to the DHCP mode radio group. Choosing disable calls SetDHCPLayout.showDisableWarning,
 * and choosing enable shows the start IP, end IP and lease time rows.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.RadioGroup;

final class DhcpRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SetDHCPLayout owner;

    DhcpRadioListener(SetDHCPLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // While modeLoaded is set, the next change is ignored once and the flag is cleared, so
        // only later changes act.
        if (owner.modeLoaded) {
            owner.modeLoaded = false;
            return;
        }
        if (owner.disableButton.isChecked()) {
            SetDHCPLayout.showDisableWarning(owner);
        } else if (owner.enableButton.isChecked()) {
            owner.startIpRow.setVisibility(View.VISIBLE);
            owner.endIpRow.setVisibility(View.VISIBLE);
            owner.leaseTimeRow.setVisibility(View.VISIBLE);
        }
    }
}
