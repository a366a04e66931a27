/*
 * Reports the submit outcome on the UI thread. Success shows a toast and finishes the activity;
 * failure shows a failure toast.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class SubmitResultRunnable implements Runnable {
    final SubmitSettingsTask owner;
    private final boolean success;

    SubmitResultRunnable(SubmitSettingsTask submitsettingstask, boolean flag) {
        owner = submitsettingstask;
        success = flag;
    }

    public final void run() {
        if (success) {
            // owner.owner reaches the SubmitClickListener behind the task, whose layout holds the
            // views.
            Toast.makeText(owner.owner.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            ((Activity)owner.owner.layout.getContext()).finish();
            
        } else {
            Toast.makeText(owner.owner.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
        // Re-enabled in both cases, undoing the disable done in SubmitClickListener before the
        // request.
        owner.owner.layout.summaryFinishButton.setEnabled(true);
    }
}
