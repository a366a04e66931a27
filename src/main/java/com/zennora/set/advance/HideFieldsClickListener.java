/*
 * Dialog button handler that hides the start IP, end IP and lease time rows. These are the same
 * rows that DhcpRadioListener shows when DHCP is enabled.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;
import android.view.View;

final class HideFieldsClickListener implements DialogInterface.OnClickListener {
    final SetDHCPLayout owner;

    HideFieldsClickListener(SetDHCPLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.startIpRow.setVisibility(View.GONE);
        owner.endIpRow.setVisibility(View.GONE);
        owner.leaseTimeRow.setVisibility(View.GONE);
    }
}
