package com.zennora.set.advance;

import android.view.View;

final class WdsSecondRefreshClickListener implements View.OnClickListener {
    final SetWDSLayout layout;

    WdsSecondRefreshClickListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    /**
     * Asks before resetting Wi-Fi, the same action as WdsRefreshClickListener.
     */
    public final void onClick(View v) {
        SetWDSLayout.confirmResetWifi(this.layout);
    }
}
