package com.zennora.set.advance;

import android.view.View;

final class WpsRefreshClickListener implements View.OnClickListener {
    final SetWPSLayout layout;

    WpsRefreshClickListener(SetWPSLayout layout) {
        this.layout = layout;
    }

    /**
     * A tap on empty space hides the keyboard.
     */
    public final void onClick(View v) {
        SetWPSLayout.hideKeyboard(this.layout);
    }
}
