/*
 * Click handler that runs SetIpFilterLayout.applySettings for any click, whichever view is passed
 * in.
 */
package com.zennora.set.advance;

import android.view.View;

final class IpFilterActionClickListener implements View.OnClickListener {
    final SetIpFilterLayout owner;

    IpFilterActionClickListener(SetIpFilterLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.applySettings();
    }
}
