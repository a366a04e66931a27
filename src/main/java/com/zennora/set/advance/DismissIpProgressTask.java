/*
 * Calls DialogHelper.dismissAll. LoadIpFilterTask posts it to the UI thread after a code-0 reply
 * that is not a login page.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class DismissIpProgressTask implements Runnable {
    final LoadIpFilterTask task;

    DismissIpProgressTask(LoadIpFilterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
    }
}
