/*
 * UI-thread step posted by the port filter submit task when the reply is the login page. It shows
 * the auth_lost toast, then calls DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class PortFilterAuthLostRunnable implements Runnable {
    final PortFilterSubmitTask submitTask;

    PortFilterAuthLostRunnable(final PortFilterSubmitTask portFilterSubmitTask) {
        submitTask = portFilterSubmitTask;
    }

    @Override
    public final void run() {
        Toast.makeText(submitTask.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
        DialogHelper.dismissAll();
    }

}
