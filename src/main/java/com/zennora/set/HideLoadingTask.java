/*
 * UI-thread step posted after the system settings load and apply successfully; it only dismisses
 * the open dialogs through DialogHelper.
 */
package com.zennora.set;

import com.sydalia.ui.DialogHelper;

final class HideLoadingTask implements Runnable {
    final LoadSysSettingsTask task;

    HideLoadingTask(LoadSysSettingsTask t) {
        this.task = t;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
    }
}
