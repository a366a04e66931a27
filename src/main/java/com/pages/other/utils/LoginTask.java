/*
 * Checks a username and password, then hands the outcome to LoginResultTask on the UI thread.
 */
package com.pages.other.utils;

import android.app.Activity;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;

final class LoginTask implements Runnable {
    final WdgDialogLogin login;
    boolean loginSucceeded;
    private final String password;
    private final String userName;

    LoginTask(WdgDialogLogin login, String userName, String password) {
        this.login = login;
        this.userName = userName;
        this.password = password;
        this.loginSucceeded = false;
    }

    @Override
    public final void run() {
        try {
            // The password is lowercased with the English locale, so the check doesn't depend on
            // the device language.
            this.loginSucceeded = WdgDialogLogin.checkLogin(this.userName, this.password.toLowerCase(Locale.ENGLISH));
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            // After a network failure loginSucceeded stays false and the result is still posted,
            // so the error view appears.
            e2.printStackTrace();
        }
        ((Activity) this.login.context).runOnUiThread(new LoginResultTask(this));
    }
}
