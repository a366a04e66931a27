/*
 * Hides the password dialog's keyboard on every touch and returns false, so the touched view still
 * receives the event.
 */
package com.pages.other.utils;

import android.view.MotionEvent;
import android.view.View;

final class PasswordLoginTouchListener implements View.OnTouchListener {
    final PasswordLogin login;

    PasswordLoginTouchListener(PasswordLogin login) {
        this.login = login;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PasswordLogin.hideInputKeyboard(this.login);
        return false;
    }
}
