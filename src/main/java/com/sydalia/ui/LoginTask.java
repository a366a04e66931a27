/*
 * Background thread that logs in to the router's web interface and reports the result through the
 * caller's Handler. run first calls detectRouter to pick the base URL, then uses loginLte for
 * prod_LTE and loginLegacy otherwise. Both paths fetch a random challenge from the router, post
 * the user name with the MD5 hex of challenge plus password, and read a status tag from the reply.
 * That tag text becomes sessionToken, and "3" counts as success. A LoginResultRunnable then hands
 * success and sessionToken to ActivityHost.notifyStatus.
 */
package com.sydalia.ui;

import com.sydalia.ui.Main.App;
import com.sydalia.ui.style.Theme;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class LoginTask extends Thread {

    ActivityHost callback;
    String username;
    String password;

    /**
     * Starts as App.errorHappenMessage, so the callback receives that text when no login reply is
     * parsed. Otherwise it is replaced by the tag value taken from the login reply.
     */
    String sessionToken;

    public LoginTask(ActivityHost caller, String user, String pass) {
        this.callback = caller;
        this.username = user;
        this.password = pass;
        this.sessionToken = App.errorHappenMessage;
    }

    private static void detectRouter() {
        if (AppUtils.environment == ProductModel.prod_6600) {
            if (Theme.useCustomTitle) {
                MainActivity.setBaseUrl("http://" + RouterConfig.getIp() + "/");
                return;
            }
        } else if (Theme.useCustomTitle) {
            MainActivity.setBaseUrl("http://" + RouterConfig.getIp() + "/");
            return;
        }

        try {
            HttpGet get = AppUtils.createHttpGet("http://" + RouterConfig.getIp());
            HttpClient client = AppUtils.createDefaultHttpClient();
            HttpResponse response = client.execute(get);
            StatusLine status = response.getStatusLine();
            if (status.getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                String string = EntityUtils.toString(entity, "UTF-8");
                MainActivity.routerHtml = string;
                int pos = string.indexOf("http://");
                if (pos != -1) {
                    String tail = string.substring(pos + "http://".length());
                    int end = tail.indexOf("/");
                    if (end != -1) {
                        String ip = tail.substring(0, end);
                        MainActivity.setBaseUrl("http://" + ip + "/");
                    }
                    else {
                        // No "/" after the scheme means no host can be cut out, so the stored page
                        // is discarded.
                        MainActivity.routerHtml = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the LTE login challenge. It GETs mark_lang.w.xml under the base URL and returns the
     * text between <rand> and </rand>. A non-200 status or any exception returns null, which
     * loginLte treats as a failed login.
     */
    private static String fetchLangRand() {
        String url = MainActivity.getBaseUrl() + "mark_lang.w.xml";
        try {
            HttpGet get = AppUtils.createHttpGet(url);
            HttpClient client = AppUtils.createDefaultHttpClient();
            HttpResponse response = client.execute(get);
            StatusLine status = response.getStatusLine();
            if (status.getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                String string = EntityUtils.toString(entity, "UTF-8");
                String rand = AppUtils.extractTagValue(string, "<rand>",
                        "</rand>");
                return rand;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Legacy counterpart of fetchLangRand: it reads rand.xml and extracts the <value> tag, and
     * returns null on a non-200 status or an exception.
     */
    private static String fetchRand() {
        String url = MainActivity.getBaseUrl() + "rand.xml";
        try {
            HttpGet get = AppUtils.createHttpGet(url);
            HttpClient client = AppUtils.createDefaultHttpClient();
            HttpResponse response = client.execute(get);
            StatusLine status = response.getStatusLine();
            if (status.getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                String string = EntityUtils.toString(entity, "UTF-8");
                String rand = AppUtils.extractTagValue(string, "<value>",
                        "</value>");
                return rand;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false while no base URL is set. If AppUtils.checkLoginStatus() returns true, the
     * session is treated as already logged in and true is returned with no request. Otherwise it
     * posts rand, Name and the digest to wxml/post_login.xml and succeeds only when <login_check>
     * is "3".
     */
    private boolean loginLte() {
        boolean loginSucessful = false;
        if (!MainActivity.isBaseUrlUnset()) {
            boolean logined = (!AppUtils.checkLoginStatus());
            if (logined) {
                String rand = fetchLangRand();
                if (rand == null)
                    return false;
                // The form carries only this MD5 hex of the challenge followed by the password,
                // not the password itself. A new challenge is fetched for each attempt, and a null
                // digest aborts the login.
                String pwd = AppUtils.md5Hex(rand + password);
                if (pwd == null)
                    return false;
                String url = MainActivity.getBaseUrl() + "wxml/post_login.xml";
                try {
                    HttpPost post = AppUtils.createHttpPost(url);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("rand", rand));
                    params.add(new BasicNameValuePair("Name", username));
                    params.add(new BasicNameValuePair("password", pwd));
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
                            params, "UTF-8");
                    post.setEntity(entity);
                    HttpClient client = AppUtils.createDefaultHttpClient();
                    HttpResponse response = client.execute(post);

                    StatusLine status = response.getStatusLine();
                    if (status.getStatusCode() == HttpStatus.SC_OK) {
                        HttpEntity result = response.getEntity();
                        String str = EntityUtils.toString(result, "UTF-8");
                        String login = AppUtils.extractTagValue(str,
                                "<login_check>", "</login_check>");
                        this.sessionToken = login;
                        // Only "3" means success. Any other value leaves the flag false but is
                        // still kept in sessionToken for the callback.
                        if (this.sessionToken.equals("3")) {
                            loginSucessful = true;
                        }
                    }
                    return loginSucessful;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return true;
            }
            // Reached only after an exception during the request, with loginSucessful still false.
            return loginSucessful;
        }
        return false;
    }

    /**
     * Same steps as loginLte without the prior login-status check. It takes the challenge from
     * rand.xml, posts to login.xml and succeeds when the <check> tag equals "3". A missing base
     * URL, a null challenge or digest, or an exception all return false.
     */
    private boolean loginLegacy() {
        boolean loginSucessful = false;
        if (!MainActivity.isBaseUrlUnset()) {
            String rand = fetchRand();
            if (rand == null)
                return false;
            String pwd = AppUtils.md5Hex(rand + password);
            if (pwd == null)
                return false;
            String url = MainActivity.getBaseUrl() + "login.xml";
            try {
                HttpPost post = AppUtils.createHttpPost(url);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("rand", rand));
                params.add(new BasicNameValuePair("Name", username));
                params.add(new BasicNameValuePair("password", pwd));
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
                        "UTF-8");
                post.setEntity(entity);
                HttpClient client = AppUtils.createDefaultHttpClient();
                HttpResponse response = client.execute(post);

                StatusLine status = response.getStatusLine();
                if (status.getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity result = response.getEntity();
                    String str = EntityUtils.toString(result, "UTF-8");
                    String login = AppUtils.extractTagValue(str, "<check>",
                            "</check>");
                    this.sessionToken = login;
                    if (this.sessionToken.equals("3")) {
                        loginSucessful = true;
                    }
                }
                return loginSucessful;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public final void run() {
        // detectRouter must run first, because both login paths return false while
        // MainActivity.isBaseUrlUnset() is true, and detectRouter is what can set it.
        detectRouter();

        boolean success = false;
        if (AppUtils.environment == ProductModel.prod_LTE) {
            success = this.loginLte();
        }
        else {
            success = this.loginLegacy();
        }
        // The network work above runs on this worker thread. Posting to the host's Handler makes
        // notifyStatus run on the Handler's own thread instead.
        this.callback.getHandler()
                .post(new LoginResultRunnable(this, success));
    }

    /**
     * Runs only the router detection, without logging in. The HTTP request happens on the calling
     * thread.
     */
    public static void runAuthCheck() {
        detectRouter();
    }
}
