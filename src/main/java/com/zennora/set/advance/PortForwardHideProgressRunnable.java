/*
 * UI-thread step posted after a port forward fetch has been handled; it only calls
 * DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class PortForwardHideProgressRunnable implements Runnable {
    final PortForwardFetchTask fetchTask;

    PortForwardHideProgressRunnable(final PortForwardFetchTask portForwardFetchTask) {
        fetchTask = portForwardFetchTask;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
    }

}
