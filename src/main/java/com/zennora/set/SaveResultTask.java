/*
 * UI-thread result of a save. On success it toasts and finishes the activity; otherwise it shows
 * the failure toast. Both paths then dismiss the dialogs. SaveAdminSettingsTask constructs it with
 * false.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SaveResultTask implements Runnable {
    final SaveAdminSettingsTask task;
    private final boolean success;

    SaveResultTask(SaveAdminSettingsTask t, boolean result) {
        this.task = t;
        this.success = result;
    }

    @Override
    public final void run() {
        if (this.success) {
            // A duration of 0 is the value of Toast.LENGTH_SHORT.
            Toast.makeText(this.task.settings.getContext(),
                  R.string.operation_succeeds, 0).show();
            ((Activity) this.task.settings.getContext()).finish();
        } else {
            Toast.makeText(this.task.settings.getContext(),
                  R.string.operation_failed, 0).show();
        }
        // Runs after finish() as well, because finish only schedules the activity to close.
        DialogHelper.dismissAll();
    }
}
