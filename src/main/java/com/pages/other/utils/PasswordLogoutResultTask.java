/*
 * Shows the outcome of a PasswordLogoutTask on the UI thread.
 */
package com.pages.other.utils;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class PasswordLogoutResultTask implements Runnable {
    final PasswordLogoutTask task;

    PasswordLogoutResultTask(PasswordLogoutTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // Only a result code of "1" counts as success; any other code does nothing visible.
            // After a failed request resultCode is null, the call throws, and the empty catch
            // swallows the error.
            if (this.task.resultCode.equals("1")) {
                Toast.makeText(this.task.login.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
                this.task.login.dialog.dismiss();
                PasswordLogin.hideInputKeyboard(this.task.login);
            }
        } catch (Exception e) {
        }
    }
}
