/*
 * Implements RowRemoveCallback for one SetWDSLayout, fixed at construction, so removal events
 * reach that layout's static handler.
 */
package com.zennora.set.advance;

final class WdsIntCallback implements RowRemoveCallback {
    final SetWDSLayout layout;

    WdsIntCallback(SetWDSLayout layout) {
        this.layout = layout;
    }

    /**
     * Passes the removed row's position to SetWDSLayout.deleteEntry.
     */
    public final void onRowRemoved(int pos) {
        SetWDSLayout.deleteEntry(this.layout, pos);
    }
}
