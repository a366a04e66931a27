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
        // it. Clearing writes "-" into both positions instead of removing them, so later slots
        // keep their indexes.
        if (which == 0) {
            this.layout.editItem(this.index);
        } else {
            layout.portListView.items.remove(this.index * 2);
            layout.portListView.items.add(this.index * 2, "-");
            layout.portListView.items.remove(this.index * 2 + 1);
            layout.portListView.items.add(this.index * 2 + 1, "-");
            layout.portListView.applyFilter();
        }
    }
}
