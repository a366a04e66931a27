package com.zennora.set.advance;

import android.view.View;

final class WpsToggleClickListener implements View.OnClickListener {
    final SetWPSLayout layout;

    WpsToggleClickListener(SetWPSLayout layout) {
        this.layout = layout;
    }

    /**
     * A click on the PBC row opens the push-button dialog.
     */
    public final void onClick(View v) {
        SetWPSLayout.openPbcDialog(this.layout);
    }
}
