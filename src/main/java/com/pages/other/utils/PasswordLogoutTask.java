/*
 * Posts the entered password to the server's pwd_logout.xml page and reads the pwd and logout
 * values from the reply. It then hands itself to PasswordLogoutResultTask on the UI thread.
 * resultCode stays null unless the request returns status 0.
 */
package com.pages.other.utils;

import android.app.Activity;
import android.util.Log;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class PasswordLogoutTask implements Runnable {
    String resultCode;
    boolean succeeded;
    private String logoutFlag;
    final PasswordLogin login;
    private final String password;

    PasswordLogoutTask(PasswordLogin login, String password) {
        this.login = login;
        this.password = password;
        this.succeeded = false;
    }

    @Override
    public final void run() {
        String url;
        // Joins the base URL and the path with one slash, whether or not the base already ends in
        // one.
        if (MainActivity.getBaseUrl().endsWith("/")) {
            url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wxml/pwd_logout.xml").toString();
        } else {
            url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wxml/pwd_logout.xml").toString();
        }
        StringBuffer params = new StringBuffer();
        // String.valueOf turns a null password into the text null.
        HttpClient.appendParam(params, "password", new StringBuilder(String.valueOf(this.password)).toString());
        HttpResult result = HttpClient.post(url, params.toString());
        if (result.statusCode == 0) {
            String responseStr = result.body;
            // The full response body is written to the verbose log.
            Log.v("ADDC", "发送post请求的数据" + responseStr);
            this.resultCode = AppUtils.extractTagValue(responseStr, "<pwd>", "</pwd>");
            this.logoutFlag = AppUtils.extractTagValue(responseStr, "<logout>", "</logout>");
        }
        ((Activity) this.login.context).runOnUiThread(new PasswordLogoutResultTask(this));
    }
}
