/*
 * Worker that fetches mark_set_sys.w.xml from the router and applies the login username, password,
 * timeout and save values to the settings screen. On success it stores the username and password
 * on the screen, posts ApplySysValuesTask, waits half a second and then posts HideLoadingTask. A
 * 200 reply without the three login tags sends the auth-lost broadcast if the body is a login
 * page, and the fail-get-data broadcast otherwise. A non-200 reply or any exception posts
 * GetDataFailedTask.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.RouterConfig;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class LoadSysSettingsTask implements Runnable {
    final SettingAdminSetting settings;

    LoadSysSettingsTask(SettingAdminSetting s) {
        this.settings = s;
    }

    @Override
    public final void run() {
        try {
            HttpGet httpGet = AppUtils.createHttpGet
                  ("http://" + RouterConfig.getIp() + "/mark_set_sys.w.xml");
            HttpClient httpClient = AppUtils.createDefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String html = EntityUtils.toString(httpResponse.getEntity());
                // Only the three login tags decide whether to update; the save tag is read without
                // a presence check of its own.
                boolean hasData = html.indexOf("<login_username>") != -1
                      && html.indexOf("<login_pwd>") != -1
                      && html.indexOf("<login_timeout>") != -1;
                if (hasData) {
                    String username = AppUtils.extractTagValue
                          (html, "<login_username>", "</login_username>");
                    String pwd = AppUtils.extractTagValue
                          (html, "<login_pwd>", "</login_pwd>");
                    String timeout = AppUtils.extractTagValue
                          (html, "<login_timeout>", "</login_timeout>");
                    String save = AppUtils.extractXmlTagValue(html, "save");
                    // Stored from the worker thread before the UI update. SaveAdminSettingsTask
                    // later compares the screen fields against these to choose between a success
                    // toast and a reload.
                    this.settings.loginUsername = username;
                    this.settings.loginPassword = pwd;
                    ((Activity) this.settings.getContext()).runOnUiThread(
                          new ApplySysValuesTask(this, username, pwd, timeout, save));
                }
                // On this path the broadcasts go out from the worker thread, and no dialog is
                // dismissed here.
                if (!hasData) {
                    // A login page in place of data is treated as a lost session rather than as a
                    // failed fetch.
                    if (AppUtils.isLoginPage(html)) {
                        Intent authIntent = new Intent();
                        authIntent.setAction("com.sydalia.webserver.auth.lost");
                        this.settings.getContext().sendBroadcast(authIntent);
                    } else {
                        Intent failIntent = new Intent();
                        failIntent.setAction("com.sydalia.fail.get.data");
                        this.settings.getContext().sendBroadcast(failIntent);
                    }
                } else {
                    // Sleeping 500 ms keeps the loading dialog up briefly after the fields are
                    // queued for filling; an interrupt during the sleep throws into the catch,
                    // which reports a failed load.
                    Thread.sleep(500L);
                    ((Activity) this.settings.getContext()).runOnUiThread(new HideLoadingTask(this));
                }
            } else {
                ((Activity) this.settings.getContext()).runOnUiThread(new GetDataFailedTask(this));
            }
        } catch (Exception e) {
            // Covers network and parsing errors and also an interrupted sleep, all of which are
            // reported as a failed data load.
            e.printStackTrace();
            ((Activity) this.settings.getContext()).runOnUiThread(new GetDataFailedTask(this));
        }
    }
}
