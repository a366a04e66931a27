/*
 * Background logout. It posts to wxml/login_exit.xml with no form body set here, and when the
 * reply holds <logout>1</logout> it sends the fail-get-data broadcast and posts LogoutResultTask
 * to toast and close the activity. Any other reply, or a protocol or I/O failure, is only logged.
 * Whenever the HTTP client was created, it is shut down in finally.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

final class LogoutTask implements Runnable {
    final SettingAdminSetting settings;

    LogoutTask(SettingAdminSetting s) {
        this.settings = s;
    }

    @Override
    public final void run() {
        String url = MainActivity.getBaseUrl() + "wxml/login_exit.xml";
        HttpClient httpClient = null;
        try {
            HttpPost post = AppUtils.createHttpPost(url);
            httpClient = AppUtils.createDefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(post);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String html = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                String result = AppUtils.extractTagValue(html, "<logout>", "</logout>");
                // The null check covers a missing logout tag; any value other than "1" counts as
                // no logout and produces no feedback.
                if (result != null && result.equals("1")) {
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.fail.get.data");
                    // The broadcast is sent from the worker thread before the UI task is queued.
                    this.settings.getContext().sendBroadcast(intent);
                    ((Activity) this.settings.getContext()).runOnUiThread(new LogoutResultTask(this));
                }
            }
        } catch (ClientProtocolException e) {
            // Protocol and I/O errors are only printed; the screen stays as it is.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                // The client stays null only if building the request or the client threw, so
                // shutdown is skipped only in that case.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}
