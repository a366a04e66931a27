/*
 * Background save of the admin settings. It reads the username, the password and two spinner
 * positions from the screen, posts them to wxml/set_sys.xml and acts on the reply. A login-page
 * reply shows the auth-lost toast and sends the auth-lost broadcast. A reply with <user>1</user>
 * and <pwd>1</pwd counts as success. A reply without a user tag, or any exception, shows a network
 * error. On success, unchanged credentials get a success toast and changed ones reload the
 * settings; any other outcome posts a failure toast.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class SaveAdminSettingsTask implements Runnable {
    final SettingAdminSetting settings;

    SaveAdminSettingsTask(SettingAdminSetting s) {
        this.settings = s;
    }

    @Override
    public final void run() {
        // Stays false for a non-200 reply or for a reply whose user tag is not 1, and both of
        // those lead to the failure toast at the end.
        boolean success = false;

        try {
            String url = MainActivity.getBaseUrl() + "/wxml/set_sys.xml";
            HttpPost post = AppUtils.createHttpPost(url);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // LTE sends username/password keys and isProd6600 sends user/pwd; any other model
            // sends only timeout and save. The widgets are read from this worker thread.
            if (AppUtils.isProdLte()) {
                params.add(new BasicNameValuePair
                      ("username", settings.usernameField.getText().toString()));
                params.add(new BasicNameValuePair
                      ("password", settings.passwordField.getText().toString()));
            } else if (AppUtils.isProd6600()) {
                params.add(new BasicNameValuePair
                      ("user", settings.usernameField.getText().toString()));
                params.add(new BasicNameValuePair
                      ("pwd", settings.passwordField.getText().toString()));
            }

            int selectedTimeoutIndex = settings.loginTimeoutSpinner.getSelectedItemPosition();
            // The timeout is five per spinner step, with position 0 lifted to 1: position 0 sends
            // 1, and position 3 sends 15.
            int timeoutMinutes = selectedTimeoutIndex * 5;
            if (timeoutMinutes == 0) {
                timeoutMinutes = 1;
            }
            params.add(new BasicNameValuePair("timeout", String.valueOf(timeoutMinutes)));

            int selectedSaveIndex = settings.powerSaveSpinner.getSelectedItemPosition();
            // Power-save is ten per step with no floor, so position 0 sends 0 and position 2 sends
            // 20.
            int saveMinutes = selectedSaveIndex * 10;
            params.add(new BasicNameValuePair("save", String.valueOf(saveMinutes)));

            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpClient httpClient = AppUtils.createDefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(post);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String html = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                // Checked before the result tags; it queues the toast task, sends the auth-lost
                // broadcast and returns without posting a save result.
                if (AppUtils.isLoginPage(html)) {
                    ((Activity) settings.getContext()).runOnUiThread(new AuthLostToastTask(this));
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.webserver.auth.lost");
                    settings.getContext().sendBroadcast(intent);
                    return;
                }

                boolean hasUser1 = html.indexOf("<user>1</user>") != -1;
                // Success needs both <user>1</user> and the text <pwd>1</pwd to appear somewhere
                // in the body.
                if (hasUser1 && html.indexOf("<pwd>1</pwd") != -1) {
                    success = true;
                } else {
                    String errorUser = AppUtils.extractXmlTagValue(html, "user");
                    // A null user value is reported as a network error with no result toast; a
                    // user value that is present but different falls through to the failure toast.
                    if (errorUser == null) {
                        com.http.HttpClient.showNetworkError(settings.getContext());
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // showNetworkError is called from this worker thread, both here and at the null-user
            // exit.
            com.http.HttpClient.showNetworkError(this.settings.getContext());
            return;
        }

        if (success) {
            // Compares the fields against loginUsername and loginPassword as LoadSysSettingsTask
            // stored them; an unchanged pair posts SaveSuccessTask, which leaves the screen open.
            if (this.settings.loginUsername.equals
                  (this.settings.usernameField.getText().toString())
                  && this.settings.loginPassword.equals
                  (this.settings.passwordField.getText().toString())) {
                ((Activity) settings.getContext()).runOnUiThread(new SaveSuccessTask(this));
            } else {
                // Changed credentials trigger loadSettings, which is called directly on this
                // worker thread rather than posted to the UI thread.
                this.settings.loadSettings();
            }
        } else {
            ((Activity) settings.getContext()).runOnUiThread(new SaveResultTask(this, false));
        }
    }
}
