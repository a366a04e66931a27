/*
 * Loads WPS status with a GET of mark_wps.w.xml under the base URL. A code-0 reply with both
 * <state> and <wps> counts as loaded: the state, enc_type and brd values go to WpsSetStateUi, and
 * 500 ms later WpsDismissDialogUi closes dialogs. Other code-0 replies broadcast auth-lost if they
 * are a login page, otherwise fail.get.data, and do not dismiss dialogs here. A nonzero code goes
 * to WpsFetchFailedUi.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class WpsMarkFetchTask implements Runnable {
    final SetWPSLayout layout;

    WpsMarkFetchTask(SetWPSLayout setwpslayout) {
        this.layout = setwpslayout;
    }

    public final void run() {
        HttpResult res = HttpClient.get(MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(
                String.valueOf(MainActivity.getBaseUrl())).append("mark_wps.w.xml")
                .toString() : new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
                .append("/mark_wps.w.xml").toString());
        if (res.code == 0) {
            boolean loaded;
            String body = res.body;
            Log.v("ADDC", "\\\\\nfirst result->\n" + body);
            // Both tags must be present. <wps> is only checked for presence and its value is never
            // read, so a reply with <state> but no <wps> counts as not loaded.
            if (body.indexOf("<state>") == -1 || body.indexOf("<wps>") == -1) {
                loaded = false;
            } else {
                loaded = true;
                String state = AppUtils.extractTagValue(body, "<state>", "</state>");
                String encType = AppUtils.extractTagValue(body, "<enc_type>", "</enc_type>");
                String brand = AppUtils.extractTagValue(body, "<brd>", "</brd>");
                ((Activity) this.layout.getContext())
                        .runOnUiThread(new WpsSetStateUi(this, encType, state, brand));
            }
            if (loaded) {
                try {
                    // The pause blocks this thread, not the UI thread. If it is interrupted, the
                    // trace is printed and the dismiss step still runs.
                    Thread.sleep(500);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                ((Activity) this.layout.getContext())
                        .runOnUiThread(new WpsDismissDialogUi(this));
            } else if (AppUtils.isLoginPage(body)) {
                Intent loginIntent = new Intent();
                loginIntent.setAction("com.sydalia.webserver.auth.lost");
                this.layout.getContext().sendBroadcast(loginIntent);
            } else {
                Intent failIntent = new Intent();
                failIntent.setAction("com.sydalia.fail.get.data");
                this.layout.getContext().sendBroadcast(failIntent);
            }
            return;
        }
        ((Activity) this.layout.getContext())
                .runOnUiThread(new WpsFetchFailedUi(this));
    }
}
