/*
 * Click listener that ignores the clicked view and calls validatePin on its SetWPSLayout.
 */
package com.zennora.set.advance;

import android.view.View;

final class WpsCallDClickListener implements View.OnClickListener {
    final SetWPSLayout layout;

    WpsCallDClickListener(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void onClick(View v) {
        this.layout.validatePin();
    }
}
