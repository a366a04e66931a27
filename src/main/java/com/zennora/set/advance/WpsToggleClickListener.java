package com.zennora.set.advance;

import android.view.View;

final class WpsToggleClickListener implements View.OnClickListener {
    final SetWPSLayout layout;

    WpsToggleClickListener(SetWPSLayout layout) {
        this.layout = layout;
    }

    /**
     * A click toggles the WPS mode through toggleWpsMode.
     */
    public final void onClick(View v) {
        SetWPSLayout.toggleWpsMode(this.layout);
    }
}
