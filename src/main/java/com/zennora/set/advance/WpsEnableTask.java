/*
 * Posts the WPS on/off choice to wxml/wps.xml and reports through WpsResultUi on the UI thread. A
 * login page triggers WpsAuthLostToast and the auth-lost broadcast. "<state>1</state>" marks
 * success. A reply without a state tag calls showNetworkError. Unlike the WDS tasks, a nonzero
 * result code still reaches WpsResultUi with success set to false, where code 2 gets the timeout
 * message.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class WpsEnableTask implements Runnable {
    final SetWPSLayout layout;

    WpsEnableTask(SetWPSLayout setwpslayout) {
        this.layout = setwpslayout;
    }

    public final void run() {
        String url = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(
                String.valueOf(MainActivity.getBaseUrl())).append("wxml/wps.xml")
                .toString() : new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
                .append("/wxml/wps.xml").toString();
        StringBuffer b = new StringBuffer();
        if (this.layout.enabledRadio.isChecked()) {
            // Enabled sends enable=1 and disabled sends enable=0. With neither radio checked, an
            // empty body is posted.
            HttpClient.addParam(b, "enable", "1");
        } else if (this.layout.disabledRadio.isChecked()) {
            HttpClient.addParam(b, "enable", "0");
        }
        HttpResult res = HttpClient.post(url, b.toString());
        String body;
        boolean success = false;
        if (res.code == 0) {
            body = res.body;
            // Logs the whole reply body at verbose level under the tag ADDC.
            Log.v("ADDC", "\nresoult=\n" + body);
            if (AppUtils.isLoginPage(body)) {
                ((Activity) this.layout.getContext())
                        .runOnUiThread(new WpsAuthLostToast(this));
                Intent loginIntent = new Intent();
                loginIntent.setAction("com.sydalia.webserver.auth.lost");
                this.layout.getContext().sendBroadcast(loginIntent);
                return;
            } else if (body.indexOf("<state>1</state>") != -1) {
                // Only the literal "<state>1</state>" counts. A reply such as "<state>0</state>"
                // falls through with success set to false.
                success = true;
            } else if (AppUtils.extractXmlTagValue(body, "state") == null) {
                // This is reached only when the body has no state tag at all.
                HttpClient.showNetworkError(this.layout.getContext());
                return;
            }
        }
        ((Activity) this.layout.getContext()).runOnUiThread(new WpsResultUi(
                this, success, res));
    }
}
