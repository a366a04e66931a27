package com.zennora.set.advance;

import android.content.DialogInterface;

final class PortFilterDeleteListener implements android.content.DialogInterface.OnClickListener {
    final SetPortFilterLayout layout;
    private final int index;

    PortFilterDeleteListener(final SetPortFilterLayout layout, final int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Item 0 of the choice list opens the editor for this slot, and any other choice clears
        // it. Clearing writes "-" for both ports instead of removing the entry, so later slots
        // keep their indexes.
        if (which == 0) {
            this.layout.showPortRangeDialog(this.index);
        } else {
            layout.portListView.items.set(this.index, "-,-");
            layout.portListView.refresh();
        }
    }
}
