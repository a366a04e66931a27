/*
 * Mutable record of the last dial action and its start time in uptime milliseconds; it starts as
 * none, stamped at construction time.
 */
package com.zennora.set;

import android.os.SystemClock;

public final class DialStatus {
    final SetMobileLayout layout;
    public long startTime;
    public DialAction action;

    protected DialStatus(SetMobileLayout l) {
        this.layout = l;
        startTime = SystemClock.uptimeMillis();
        action = DialAction.none;
    }
}
