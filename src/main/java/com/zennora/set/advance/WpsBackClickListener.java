/*
 * Click listener that ignores the clicked view and calls refreshStatus on its SetWPSLayout.
 */
package com.zennora.set.advance;

import android.view.View;

final class WpsBackClickListener implements View.OnClickListener {
    final SetWPSLayout layout;

    WpsBackClickListener(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void onClick(View v) {
        this.layout.refreshStatus();
    }
}
