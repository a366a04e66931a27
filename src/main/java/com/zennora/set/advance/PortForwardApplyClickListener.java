/*
 * Click handler that passes each tap on its view to the port forward layout's refresh, ignoring
 * which view was clicked.
 */
package com.zennora.set.advance;

import android.view.View;

final class PortForwardApplyClickListener implements android.view.View.OnClickListener {
    final SetPortForwardLayout layout;

    PortForwardApplyClickListener(final SetPortForwardLayout setPortForwardLayout) {
        layout = setPortForwardLayout;
    }

    @Override
    public final void onClick(final View v) {
        layout.refresh();
    }

}
