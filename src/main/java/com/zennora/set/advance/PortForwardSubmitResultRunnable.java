/*
 * UI-thread end of a port forward submit. Success shows operation_succeeds and calls finish() on
 * the hosting Activity, while failure shows operation_failed and leaves the screen open.
 * DialogHelper.dismissAll runs in both cases, after finish() on success.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class PortForwardSubmitResultRunnable implements Runnable {
    final PortForwardSubmitTask submitTask;
    private final boolean resultSucceed;

    PortForwardSubmitResultRunnable(final PortForwardSubmitTask portForwardSubmitTask, final boolean flag) {
        submitTask = portForwardSubmitTask;
        this.resultSucceed = flag;
    }

    @Override
    public final void run() {
        if (this.resultSucceed) {
            Toast.makeText(submitTask.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            ((Activity) submitTask.layout.getContext()).finish();
        } else {
            Toast.makeText(submitTask.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
        DialogHelper.dismissAll();
    }

}
