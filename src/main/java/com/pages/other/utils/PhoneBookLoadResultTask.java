/*
 * On the UI thread, opens the group popup after a successful group load and, in either case,
 * dismisses the dialogs that DialogHelper tracks.
 */
package com.pages.other.utils;

import com.sydalia.ui.DialogHelper;

final class PhoneBookLoadResultTask implements Runnable {
    private final boolean success;
    final PhoneBookLoadTask task;

    PhoneBookLoadResultTask(PhoneBookLoadTask task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public final void run() {
        if (this.success) {
            PhoneBookLayout.showGroupPopup(this.task.layout);
        }
        DialogHelper.dismissAll();
    }
}
