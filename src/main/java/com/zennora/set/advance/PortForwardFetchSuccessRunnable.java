/*
 * Carries a port forward fetch result to the UI thread. The parsed user list, a holder whose name
 * field holds the raw response, and the pf_enable value all go unchanged to
 * SetPortForwardLayout.updateFromResponse along with the task's layout.
 */
package com.zennora.set.advance;

import com.sydalia.ui.ContextHolder;

import java.util.ArrayList;

final class PortForwardFetchSuccessRunnable implements Runnable {
    final PortForwardFetchTask fetchTask;
    private final ArrayList userList;
    private final ContextHolder response;
    private final String enableMode;

    PortForwardFetchSuccessRunnable(final PortForwardFetchTask portForwardFetchTask,
            final ArrayList userList, final ContextHolder holder, final String enableModeRet) {
        fetchTask = portForwardFetchTask;
        this.userList = userList;
        this.response = holder;
        this.enableMode = enableModeRet;
    }

    @Override
    public final void run() {
        SetPortForwardLayout.updateFromResponse(fetchTask.layout, userList, response, this.enableMode);
    }
}
