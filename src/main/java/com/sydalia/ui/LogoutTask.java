/*
 * Background thread that asks the router to end the session and reports the outcome through a
 * LogoutResultRunnable posted to the caller's Handler. run sends the request only for prod_LTE or
 * when AppUtils.checkLoginStatus() returns true, and otherwise reports false. The reported flag is
 * the inverse of requestLogout's result. It arrives as notifyStatus's first argument, which
 * MainActivity treats as the connected state.
 */
package com.sydalia.ui;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

public final class LogoutTask extends Thread {

    ActivityHost callback;

    public LogoutTask(ActivityHost caller) {
        this.callback = caller;

    }

    /**
     * POSTs an empty request to login_exit.xml, placed under wxml/ for prod_LTE. It returns true
     * on a 200 reply whose <logout> value is "1" or null. A non-200 status, any other value or an
     * exception returns false. Once a client has been created, the finally block shuts down its
     * connection manager on every path.
     */
    private static boolean requestLogout() {
        String url = null;
        if (AppUtils.environment == ProductModel.prod_LTE) {
            url = MainActivity.getBaseUrl() + "wxml/login_exit.xml";
        } else {
            url = MainActivity.getBaseUrl() + "login_exit.xml";
        }

        HttpClient client = null;
        try {
            HttpPost post = AppUtils.createHttpPost(url);
            client = AppUtils.createDefaultHttpClient();
            HttpResponse response = client.execute(post);
            StatusLine status = response.getStatusLine();
            if (status.getStatusCode() == HttpStatus.SC_OK) {
                if (AppUtils.environment == ProductModel.prod_LTE) {
                    HttpEntity e = response.getEntity();
                    String string = EntityUtils.toString(e, "UTF-8");
                    String logoutReq = AppUtils.extractTagValue(string,
                            "<logout>", "</logout>");
                    if (logoutReq == null) {
                        return true;
                    }

                    if (logoutReq.equals("1")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    HttpEntity e = response.getEntity();
                    String string = EntityUtils.toString(e, "UTF-8");
                    String logoutReq = AppUtils.extractTagValue(string,
                            "<logout>", "</logout>");
                    if (logoutReq == null) {
                        return true;
                    }
                    if (logoutReq.equals("1")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return false;
    }

    @Override
    public final void run() {
        // Stays false when no request is sent, so the host is told it is not connected.
        boolean success = false;
        if (AppUtils.environment == ProductModel.prod_LTE
                || AppUtils.checkLoginStatus()) {
            boolean logoutSuccess = requestLogout();
            // Inverted on purpose: a confirmed logout reports false (not connected), while a
            // failed logout reports true.
            success = (!logoutSuccess);
        }
        this.callback.getHandler().post(new LogoutResultRunnable(this, success));
    }

}
