/*
 * Click listener that ignores the clicked view and calls search on the SetWDSLayout it was built
 * with.
 */
package com.zennora.set.advance;

import android.view.View;

final class WdsCallCClickListener implements View.OnClickListener {
    final SetWDSLayout layout;

    WdsCallCClickListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    public final void onClick(View v) {
        this.layout.search();
    }
}
