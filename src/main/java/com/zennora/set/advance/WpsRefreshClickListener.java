package com.zennora.set.advance;

import android.view.View;

final class WpsRefreshClickListener implements View.OnClickListener {
    final SetWPSLayout layout;

    WpsRefreshClickListener(SetWPSLayout layout) {
        this.layout = layout;
    }

    /**
     * A click reloads WPS state through reloadWpsState.
     */
    public final void onClick(View v) {
        SetWPSLayout.reloadWpsState(this.layout);
    }
}
