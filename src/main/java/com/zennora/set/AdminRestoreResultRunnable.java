/*
 * Posted to the UI thread by AdminRestoreTask with the parsed outcome; on success it finishes the
 * settings activity, closes all dialogs and shows a success toast, otherwise it closes dialogs and
 * shows a failure toast.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AdminRestoreResultRunnable implements Runnable {

    final AdminRestoreTask task;
    private final boolean success;

    AdminRestoreResultRunnable(AdminRestoreTask task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public final void run() {
        // success is true only when the reply's reset tag held exactly "1"; the owner's context
        // must be an Activity for the finish cast.
        if (success) {
            ((Activity) task.dialogListener.owner.getContext()).finish();
            DialogHelper.dismissAll();
            Toast.makeText(task.dialogListener.owner.getContext(),
                    R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
        } else {
            DialogHelper.dismissAll();
            Toast.makeText(task.dialogListener.owner.getContext(),
                    R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
