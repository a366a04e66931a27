/*
 * Applies the outcome of a finished LoginTask on the UI thread.
 */
package com.pages.other.utils;

final class LoginResultTask implements Runnable {
    final LoginTask task;

    LoginResultTask(LoginTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The controls are re-enabled first, on success and on failure alike.
        WdgDialogLogin.enableLoginControls(this.task.login);
        if (this.task.loginSucceeded) {
            // On success the dialog closes before the callback's onFinished runs; on failure the
            // error view is shown instead.
            this.task.login.dismiss2();
            if (this.task.login.callback != null) {
                this.task.login.callback.onFinished();
                return;
            }
            return;
        }
        WdgDialogLogin.showView(this.task.login.errorView);
    }
}
