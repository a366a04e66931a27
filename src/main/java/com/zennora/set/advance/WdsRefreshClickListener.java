package com.zennora.set.advance;

import android.view.View;

final class WdsRefreshClickListener implements View.OnClickListener {
    final SetWDSLayout layout;

    WdsRefreshClickListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    /**
     * Reloads the layout's entries, the same action as WdsSecondRefreshClickListener.
     */
    public final void onClick(View v) {
        SetWDSLayout.refreshEntries(this.layout);
    }
}
