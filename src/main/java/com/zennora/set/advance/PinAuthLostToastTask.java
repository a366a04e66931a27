/*
 * Shows a short auth-lost toast and dismisses dialogs. SubmitPinTask posts it to the UI thread
 * when its reply is a login page, next to its own auth-lost broadcast.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class PinAuthLostToastTask implements Runnable {
    final SubmitPinTask owner;

    PinAuthLostToastTask(SubmitPinTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.pinLayout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
        DialogHelper.dismissAll();
    }
}
