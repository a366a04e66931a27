/*
 * Shows a short operation-failed toast and clears the current and new PIN fields. SubmitPinTask
 * posts it when the reply lacks <result>0</result>.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class PinOperationFailedTask implements Runnable {
    final SubmitPinTask owner;

    PinOperationFailedTask(SubmitPinTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.pinLayout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        owner.pinLayout.pinCodeInput.setText("");
        owner.pinLayout.newPinInput.setText("");
    }
}
