/*
 * Click listener that ignores the clicked view and calls addEntry on the SetWDSLayout it was built
 * with.
 */
package com.zennora.set.advance;

import android.view.View;

final class WdsCallDClickListener implements View.OnClickListener {
    final SetWDSLayout layout;

    WdsCallDClickListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    public final void onClick(View v) {
        this.layout.addEntry();
    }
}
