/*
 * Holds one password-dialog request's username, password and remember-password choice, together
 * with the PasswordLogin that created it.
 */
package com.pages.other.utils;

final class PasswordLogoutRequest {
    final PasswordLogin login;
    String password;
    boolean rememberPassword;
    String userName;

    public PasswordLogoutRequest(PasswordLogin login, String userName, String password, boolean rememberPassword) {
        this.login = login;
        this.userName = userName;
        this.password = password;
        this.rememberPassword = rememberPassword;
    }
}
