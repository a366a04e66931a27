/*
 * UI-thread cleanup that ConnectPostTask posts when the connect request returns a non-200 status;
 * it only calls DialogHelper.dismissAll.
 */
package com.zennora.set;

import com.sydalia.ui.DialogHelper;

final class ConnectFailedUiTask implements Runnable {
    final ConnectPostTask connectTask;

    ConnectFailedUiTask(ConnectPostTask task) {
        this.connectTask = task;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        return;
    }
}
