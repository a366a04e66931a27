/*
 * Reports an accepted PIN request: it shows the success toast, finishes the hosting activity and
 * then dismisses dialogs. SubmitPinTask posts it to the UI thread when the reply contains
 * <result>0</result>.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class PinResultToastTask implements Runnable {
    final SubmitPinTask owner;

    private final boolean succeeded = true;

    PinResultToastTask(SubmitPinTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (succeeded) {
            Toast.makeText(owner.pinLayout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            ((Activity) owner.pinLayout.getContext()).finish();
        } else {
            Toast.makeText(owner.pinLayout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
        DialogHelper.dismissAll();
    }
}
