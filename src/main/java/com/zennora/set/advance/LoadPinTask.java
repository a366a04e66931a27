/*
 * Fetches the PIN status with a GET on the calling thread and posts results through runOnUiThread,
 * so the layout's context must be an Activity. A reply with dsc, state, pin and puk tags is split
 * into those four values for ApplyPinTask, and the dialogs are dismissed after a 500 ms pause.
 * Other code-0 replies end in an auth-lost or data-failure broadcast.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class LoadPinTask implements Runnable {
    final SetPinLayout pinLayout;

    LoadPinTask(SetPinLayout layout) {
        this.pinLayout = layout;
    }

    @Override
    public final void run() {
        String baseUrl = MainActivity.getBaseUrl();
        String endpoint = baseUrl.endsWith("/")
                ? baseUrl + "mark_set_pin.w.xml"
                : baseUrl + "/mark_set_pin.w.xml";
        HttpResult result = HttpClient.get(endpoint);

        // Any code other than 0 posts LoadPinFailedTask instead of reading the body.
        if (result.code == 0) {
            String responseBody = result.body;
            boolean handled = false;

            // Only the opening tags are checked here; each value is then read with extractTagValue
            // using its opening and closing tag.
            if (responseBody.indexOf("<dsc>") != -1
                    && responseBody.indexOf("<state>") != -1
                    && responseBody.indexOf("<pin>") != -1
                    && responseBody.indexOf("<puk>") != -1) {
                String description = AppUtils.extractTagValue(responseBody, "<dsc>", "</dsc>");
                String state = AppUtils.extractTagValue(responseBody, "<state>", "</state>");
                String pin = AppUtils.extractTagValue(responseBody, "<pin>", "</pin>");
                String puk = AppUtils.extractTagValue(responseBody, "<puk>", "</puk>");
                handled = true;
                ((Activity) pinLayout.getContext())
                        .runOnUiThread(new ApplyPinTask(this, description, state, pin, puk));
            }

            // Unlike LoadIpFilterTask, a reply that is neither parsed nor a login page sends the
            // get-data failure broadcast. No dismiss task is posted on either unparsed path.
            if (!handled) {
                if (AppUtils.isLoginPage(responseBody)) {
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.webserver.auth.lost");
                    pinLayout.getContext().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.fail.get.data");
                    pinLayout.getContext().sendBroadcast(intent);
                }
            } else {
                try {
                    Thread.sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((Activity) pinLayout.getContext())
                        .runOnUiThread(new DismissPinProgressTask(this));
            }
        } else {
            ((Activity) pinLayout.getContext())
                    .runOnUiThread(new LoadPinFailedTask(this));
        }
    }
}
