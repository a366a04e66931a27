/*
 * UI-thread Runnable that LteMarkPollTask queues after each 200 reply; its run method takes no
 * action.
 */
package com.zennora.set;

final class LteMarkEmptyTask implements Runnable {
    final LteMarkPollTask pollTask;

    LteMarkEmptyTask(LteMarkPollTask t) {
        this.pollTask = t;
    }

    @Override
    public final void run() {
    }
}
