/*
 * Click handler that hands each tap to the port filter layout's loadPortFilter, ignoring which
 * view was clicked.
 */
package com.zennora.set.advance;

import android.view.View;

final class PortFilterApplyClickListener implements android.view.View.OnClickListener {
    final SetPortFilterLayout layout;

    PortFilterApplyClickListener(final SetPortFilterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(final View v) {
        layout.loadPortFilter();
    }
}
