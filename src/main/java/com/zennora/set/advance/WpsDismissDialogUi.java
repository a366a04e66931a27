/*
 * Posted by WpsMarkFetchTask 500 ms after a loaded status reply. It only calls
 * DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class WpsDismissDialogUi implements Runnable {
    final WpsMarkFetchTask task;

    WpsDismissDialogUi(WpsMarkFetchTask task) {
        this.task = task;
    }

    public final void run() {
        DialogHelper.dismissAll();
    }
}
