/*
 * The worker-thread body that adds a trailing "/" to the URL if missing, runs the blocking login()
 * and posts the outcome to the UI thread through LoginResultRunnable. The layout's context must be
 * an Activity.
 */
package com.sydalia.ui.file.HTTPShare;

import android.app.Activity;

final class LoginRunnable implements Runnable {
    final HTTPShareLayout layout;

    LoginRunnable(HTTPShareLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        String url = this.layout.urlField.getText().toString();
        if (!url.endsWith("/")) {
            url = new StringBuilder(String.valueOf(url)).append("/").toString();
        }
        boolean success = this.layout.login(url);
        ((Activity) this.layout.context).runOnUiThread(new LoginResultRunnable(this, success));
    }
}
