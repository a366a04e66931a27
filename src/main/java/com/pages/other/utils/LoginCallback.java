/*
 * Called after a login through the login dialog has succeeded and the dialog has closed.
 */
package com.pages.other.utils;

public interface LoginCallback {
    void onFinished();
}
