/*
 * Posted by BasicFetchTask once the fetched values are applied; it only closes every dialog
 * through DialogHelper.
 */
package com.zennora.set;

import com.sydalia.ui.DialogHelper;

final class BasicFetchDoneRunnable implements Runnable {

    final BasicFetchTask task;

    BasicFetchDoneRunnable(BasicFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
    }
}
