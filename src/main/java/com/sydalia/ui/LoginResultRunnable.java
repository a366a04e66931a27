/*
 * Carries a LoginTask's outcome back to its ActivityHost. When run, it calls notifyStatus with the
 * success flag and the task's sessionToken. LoginTask.run posts it to the host's Handler.
 */
package com.sydalia.ui;

final class LoginResultRunnable implements Runnable {

    private final boolean success;
    final LoginTask loginTask;

    LoginResultRunnable(LoginTask loginTask, boolean success) {
        this.loginTask = loginTask;
        this.success = success;
    }

    @Override
    public final void run() {
        this.loginTask.callback
                .notifyStatus(this.success, this.loginTask.sessionToken);

    }

}
