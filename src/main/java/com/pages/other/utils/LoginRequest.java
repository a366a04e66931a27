/*
 * Holds one login attempt's username, password and remember-password choice, together with the
 * dialog that produced it.
 */
package com.pages.other.utils;

final class LoginRequest {
    final WdgDialogLogin login;
    String password;
    boolean rememberPassword;
    String userName;

    public LoginRequest(WdgDialogLogin login, String userName, String password, boolean rememberPassword) {
        this.login = login;
        this.userName = userName;
        this.password = password;
        this.rememberPassword = rememberPassword;
    }
}
