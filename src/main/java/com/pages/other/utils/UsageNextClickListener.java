/*
 * Steps a WdgUsage view to the next of its six displays, rebinding its data and fading in the
 * changed part. Clicks are ignored while the view isn't clickable or has no data.
 */
package com.pages.other.utils;

import android.view.View;

final class UsageNextClickListener implements View.OnClickListener {
    final WdgUsage usage;

    UsageNextClickListener(WdgUsage usage) {
        this.usage = usage;
    }

    @Override
    public final void onClick(View view) {
        if (this.usage.clickable && this.usage.usageData != null) {
            WdgUsage wdgUsage = this.usage;
            wdgUsage.index++;
            // After 5 the index wraps to 0, so the cycle runs 0, 1, 2, 3, 4, 5, 0.
            if (this.usage.index > 5) {
                this.usage.index = 0;
            }
            this.usage.bindData(this.usage.usageData);
            // Indexes 0 and 3 start a group, so the whole text area fades in; other steps fade in
            // only the value row.
            if (this.usage.index == 0 || this.usage.index == 3) {
                this.usage.textContainer.startAnimation(this.usage.fadeAnimation);
            } else {
                this.usage.valueRow.startAnimation(this.usage.fadeAnimation);
            }
        }
    }
}
