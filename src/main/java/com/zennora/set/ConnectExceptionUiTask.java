/*
 * UI-thread cleanup that ConnectPostTask posts when its request throws; it only calls
 * DialogHelper.dismissAll to close the wait dialog.
 */
package com.zennora.set;

import com.sydalia.ui.DialogHelper;

final class ConnectExceptionUiTask implements Runnable {
    final ConnectPostTask connectTask;

    ConnectExceptionUiTask(ConnectPostTask task) {
        this.connectTask = task;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
    }
}
