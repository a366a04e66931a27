/*
 * Login button handler: it hides the keyboard, packs the username, the password and the remember
 * checkbox into a LoginRequest, starts the login, and then restores focus.
 */
package com.pages.other.utils;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final WdgDialogLogin loginDialog;

    LoginClickListener(WdgDialogLogin loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        WdgDialogLogin.hideKeyboard(this.loginDialog);
        // The fields are read when the button is clicked, so later edits don't change this
        // request.
        WdgDialogLogin.startLogin(this.loginDialog, new LoginRequest(this.loginDialog, this.loginDialog.usernameEdit.getText().toString(), this.loginDialog.passwordEdit.getText().toString(), this.loginDialog.recordCheckBox.isChecked()));
        WdgDialogLogin.restoreFocus(this.loginDialog);
    }
}
