/*
 * Runs on the UI thread when ClearTimestampTask gets a login page back, showing an auth-lost toast
 * and dismissing every open dialog.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AuthLostRunnable implements Runnable {
    final ClearTimestampTask owner;


    AuthLostRunnable(ClearTimestampTask cleartimestamptask) {
        owner = cleartimestamptask;
    }

    public final void run() {
        Toast.makeText(owner.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
        DialogHelper.dismissAll();
    }
}
