/*
 * Saves the WDS on/off choice from SetWDSLayout with a POST to wxml/wds_add.xml, then hands the
 * reply to a UI-thread runnable. A login page triggers WdsAuthLostToast and the auth-lost
 * broadcast. "<enable>1</enable>" is success. A reply without an enable tag calls
 * showNetworkError. A nonzero result code shows WdsLostConnectToast.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class WdsSaveModeTask implements Runnable {
    final SetWDSLayout layout;

    WdsSaveModeTask(SetWDSLayout layout) {
        this.layout = layout;
    }

    public final void run() {
        String url = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(
                String.valueOf(MainActivity.getBaseUrl())).append("wxml/wds_add.xml")
                .toString() : new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
                .append("/wxml/wds_add.xml").toString();
        StringBuffer post = new StringBuffer();
        if (this.layout.enabledRadio.isChecked()) {
            // Enabling sends enable=1, mode=3, sw=1 and restart=1.
            HttpClient.addParam(post, "enable", "1");
            HttpClient.addEncodedParam(post, "mode", "3");
            HttpClient.addEncodedParam(post, "sw", "1");
            HttpClient.addEncodedParam(post, "restart", "1");
        } else if (this.layout.disabledRadio.isChecked()) {
            // Disabling sends enable=0, mode=0 and restart=1, without sw. If neither radio is
            // checked, the body stays empty and is still posted.
            HttpClient.addParam(post, "enable", "0");
            HttpClient.addEncodedParam(post, "mode", "0");
            HttpClient.addEncodedParam(post, "restart", "1");
        }
        HttpResult res = HttpClient.post(url, post.toString());
        boolean success = false;
        if (res.code == 0) {
            String body = res.body;
            if (AppUtils.isLoginPage(body)) {
                ((Activity) this.layout.getContext())
                        .runOnUiThread(new WdsAuthLostToast(this));
                Intent loginIntent = new Intent();
                loginIntent.setAction("com.sydalia.webserver.auth.lost");
                this.layout.getContext().sendBroadcast(loginIntent);
                return;
            } else if (body.indexOf("<enable>1</enable>") != -1) {
                // Success means the literal "<enable>1</enable>" only. A reply carrying
                // "<enable>0</enable>" skips this and reaches WdsSaveModeResultUi with success set
                // to false.
                success = true;
            } else if (AppUtils.extractXmlTagValue(body, "enable") == null) {
                // This is reached only when the body has no enable tag at all.
                HttpClient.showNetworkError(this.layout.getContext());
                return;
            }
            ((Activity) this.layout.getContext()).runOnUiThread(
                    new WdsSaveModeResultUi(this, success, res));
            return;
        }
        ((Activity) this.layout.getContext()).runOnUiThread(
                new WdsLostConnectToast(this));
    }
}
