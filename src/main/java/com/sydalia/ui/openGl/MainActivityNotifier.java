/*
 * Runnable that FileListLoader posts to the main activity's handler, so notifyStatus receives the
 * login flag, with an empty string, on that handler's thread rather than the loader thread.
 */
package com.sydalia.ui.openGl;

import com.sydalia.ui.MainActivity;

final class MainActivityNotifier implements Runnable {
    final FileListLoader outer;
    private final MainActivity activity;
    private final boolean shouldShow;

    MainActivityNotifier(FileListLoader outer, MainActivity activity, boolean shouldShow) {
        super();
        this.outer = outer;
        this.activity = activity;
        this.shouldShow = shouldShow;
    }

    public void run() {
        this.activity.notifyStatus(this.shouldShow, "");
    }
}
