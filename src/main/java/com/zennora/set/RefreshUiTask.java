/*
 * Posted to the UI thread by PollStatusTask; it applies the freshly polled values to that task's
 * panel through updateStatusViews.
 */
package com.zennora.set;

final class RefreshUiTask implements Runnable {
    final PollStatusTask pollTask;

    RefreshUiTask(PollStatusTask pollStatusTask) {
        pollTask = pollStatusTask;
    }

    @Override
    public final void run() {
        NetworkStatusPanel.updateStatusViews(pollTask.panel);
    }
}
