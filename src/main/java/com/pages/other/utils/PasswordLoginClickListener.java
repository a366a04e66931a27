/*
 * Submit button handler for the password dialog: it hides the keyboard first and then submits the
 * entered password.
 */
package com.pages.other.utils;

import android.view.View;

final class PasswordLoginClickListener implements View.OnClickListener {
    final PasswordLogin login;

    PasswordLoginClickListener(PasswordLogin login) {
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        PasswordLogin.hideInputKeyboard(this.login);
        PasswordLogin.submitPassword(this.login);
    }
}
