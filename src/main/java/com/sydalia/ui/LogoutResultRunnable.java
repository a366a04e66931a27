/*
 * Delivers a LogoutTask result on the Handler's thread. It calls the task's
 * ActivityHost.notifyStatus with the success flag and LeftPage.statusText as the session text.
 */
package com.sydalia.ui;

import com.sydalia.ui.Main.LeftPage;

final class LogoutResultRunnable implements Runnable {

    private final boolean success;
    final LogoutTask logoutTask;

    LogoutResultRunnable(LogoutTask logoutTask, boolean success) {
        this.logoutTask = logoutTask;
        this.success = success;
    }

    @Override
    public final void run() {
        this.logoutTask.callback.notifyStatus(this.success, LeftPage.statusText);
    }

}
