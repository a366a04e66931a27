/*
 * Updates a WdgUsage view's icon when message 1 arrives; any other message code is ignored.
 */
package com.pages.other.utils;

import android.os.Handler;
import android.os.Message;

final class UsageHandler extends Handler {
    final WdgUsage usage;

    UsageHandler(WdgUsage usage) {
        this.usage = usage;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Indexes 0-2 and 3-5 share the same three icons, so index 4 shows icon 1.
                this.usage.iconView.setImageResource(WdgUsage.usageIcons[this.usage.index < 3 ? this.usage.index : this.usage.index - 3]);
                return;
            default:
                return;
        }
    }
}
