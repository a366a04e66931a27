/*
 * Passes the whole filter reply, wrapped in a ContextHolder, and its enable value to
 * SetIpFilterLayout.showFilterList. LoadIpFilterTask builds this task and posts it to the UI
 * thread.
 */
package com.zennora.set.advance;

import com.sydalia.ui.ContextHolder;

final class ApplyIpFilterTask implements Runnable {

    final LoadIpFilterTask task;

    private final ContextHolder info;

    private final String enableValue;

    ApplyIpFilterTask(LoadIpFilterTask task, ContextHolder info, String enableValue) {
        this.task = task;
        this.info = info;
        this.enableValue = enableValue;
    }

    @Override
    public final void run() {
        SetIpFilterLayout.showFilterList(task.ipFilterLayout, info, enableValue);
    }
}
