/*
 * UI-thread result when a save succeeds with unchanged credentials: it dismisses the dialogs and
 * shows the success toast, leaving the activity open.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SaveSuccessTask implements Runnable {
    final SaveAdminSettingsTask task;

    SaveSuccessTask(SaveAdminSettingsTask t) {
        this.task = t;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        Toast.makeText(this.task.settings.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
    }
}
