package com.zennora.set.advance;

import android.view.View;

final class WdsRefreshClickListener implements View.OnClickListener {
    final SetWDSLayout layout;

    WdsRefreshClickListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    /**
     * Asks before resetting Wi-Fi, the same action as WdsSecondRefreshClickListener.
     */
    public final void onClick(View v) {
        SetWDSLayout.confirmResetWifi(this.layout);
    }
}
