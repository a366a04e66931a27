/*
 * UI-thread end of a confirmed logout: it shows the quickaccess_logout toast and then finishes the
 * activity that hosts the settings screen.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class LogoutResultTask implements Runnable {
    final LogoutTask task;

    LogoutResultTask(LogoutTask t) {
        this.task = t;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.settings.getContext(), R.string.quickaccess_logout, Toast.LENGTH_SHORT).show();
        ((Activity) this.task.settings.getContext()).finish();
    }
}
