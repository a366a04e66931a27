/*
 * Dialog button handler that checks the DHCP enable radio button again, whichever dialog button
 * was pressed.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class CheckRadioClickListener implements DialogInterface.OnClickListener {
    final SetDHCPLayout owner;

    CheckRadioClickListener(SetDHCPLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.enableButton.setChecked(true);
    }
}
