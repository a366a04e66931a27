/*
 * Handles the choice list for one port forward slot. Choice 0 opens the editor through editRule
 * with an empty string, and any other choice resets the slot to a fresh all-"-" rule. Removing and
 * inserting at one index keeps the list size and later rules in place.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class PortForwardDeleteListener implements android.content.DialogInterface.OnClickListener {
    final SetPortForwardLayout layout;
    private final int index;

    PortForwardDeleteListener(final SetPortForwardLayout setPortForwardLayout, final int index) {
        layout = setPortForwardLayout;
        this.index = index;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (which == 0) {
            SetPortForwardLayout.editRule(this.layout, this.index, "");
        } else {
            this.layout.entries.remove(this.index);
            this.layout.entries.add(this.index, new PortForwardRule());
            this.layout.portListView.refresh();
        }
    }
}
