/*
 * Fetches mark_set_wifi.w.xml under the base URL in the background to read the Wi-Fi key. On a 200
 * reply the key text goes into SettingCache.wifiKey and the owner's originalWifiKey, then
 * BasicWifiKeyUpdateRunnable is posted to the UI thread. A non-200 reply or an I/O error posts
 * nothing, so the screen stays as it was.
 */
package com.zennora.set;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class BasicWifiKeyTask implements Runnable {

    final SettingBasicSetting owner;

    BasicWifiKeyTask(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String url = MainActivity.getBaseUrl() + "mark_set_wifi.w.xml";
        HttpGet httpGet = AppUtils.createHttpGet(url);
        DefaultHttpClient httpClient = AppUtils.createDefaultHttpClient();
        try {
            HttpResponse response = httpClient.execute(httpGet);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                String pwd = EntityUtils.toString(response.getEntity());
                SettingCache.wifiKey = AppUtils.extractTagValue(pwd, "<key>", "</key>");
                owner.originalWifiKey = SettingCache.wifiKey;
                ((Activity) owner.getContext()).runOnUiThread(
                        new BasicWifiKeyUpdateRunnable(this));
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the connections are released on success, failure and exception
            // alike.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
