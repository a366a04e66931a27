/*
 * Switches a WdgUsage view between its two groups of three displays, rebinding its data and fading
 * in the text area.
 */
package com.pages.other.utils;

import android.view.View;

final class UsageToggleClickListener implements View.OnClickListener {
    final WdgUsage usage;

    UsageToggleClickListener(WdgUsage usage) {
        this.usage = usage;
    }

    @Override
    public final void onClick(View view) {
        if (this.usage.clickable && this.usage.usageData != null) {
            // Any index from 0 to 2 jumps to 3, and any index from 3 to 5 goes back to 0; for
            // example, 4 goes to 0.
            if (this.usage.index < 3) {
                this.usage.index = 3;
            } else {
                this.usage.index = 0;
            }
            this.usage.bindData(this.usage.usageData);
            this.usage.textContainer.startAnimation(this.usage.fadeAnimation);
        }
    }
}
