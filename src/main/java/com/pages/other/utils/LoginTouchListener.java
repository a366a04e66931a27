/*
 * Hides the login dialog's keyboard on any touch of the view this listener is attached to.
 */
package com.pages.other.utils;

import android.view.MotionEvent;
import android.view.View;

final class LoginTouchListener implements View.OnTouchListener {
    final WdgDialogLogin loginDialog;

    LoginTouchListener(WdgDialogLogin loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        WdgDialogLogin.hideKeyboard(this.loginDialog);
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
