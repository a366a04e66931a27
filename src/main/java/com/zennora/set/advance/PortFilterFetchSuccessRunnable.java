/*
 * Carries a fetch result to the UI thread and passes both values unchanged to the layout's
 * showPortList. One is the holder whose name field holds the raw response text, and the other is
 * the extracted enable value.
 */
package com.zennora.set.advance;

import com.sydalia.ui.ContextHolder;

final class PortFilterFetchSuccessRunnable implements Runnable {
    final PortFilterFetchTask fetchTask;
    private final ContextHolder response;
    private final String enableMode;

    PortFilterFetchSuccessRunnable(final PortFilterFetchTask portFilterFetchTask, final ContextHolder holder,
            final String enableModeRet) {
        fetchTask = portFilterFetchTask;
        this.response = holder;
        this.enableMode = enableModeRet;
    }

    @Override
    public final void run() {
        fetchTask.layout.showPortList(response, this.enableMode);
    }
}
