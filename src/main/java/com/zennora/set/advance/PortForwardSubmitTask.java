/*
 * Worker-thread task that posts the port forward settings: enable from the checkbox, then name,
 * um, rm and mac for each slot. The reply is checked for the login page, then judged by its enable
 * element. The outcome reaches the UI through the auth-lost or submit-result runnables, or through
 * HttpClient.onRequestFailed when the request fails or the reply has no enable element.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class PortForwardSubmitTask implements Runnable {
    final SetPortForwardLayout layout;

    PortForwardSubmitTask(final SetPortForwardLayout setPortForwardLayout) {
        layout = setPortForwardLayout;
    }

    @Override
    public final void run() {
        // Joins base and file name with exactly one slash: a base ending in a slash gets the name
        // appended as is, and any other base gets a slash first.
        final String uri = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(MainActivity.getBaseUrl())
                .append("wxml/set_pf.xml").toString() : new StringBuilder(MainActivity.getBaseUrl())
                .append("/wxml/set_pf.xml").toString();
        final StringBuffer buff = new StringBuffer();
        if (layout.enableCheckBox.isChecked()) {
            HttpClient.appendFirstParam(buff, "enable", "1");
        } else {
            HttpClient.appendFirstParam(buff, "enable", "0");
        }

        // At most five slots are sent, from the rules the page shows and edits. Indexes past the
        // size of entries get "-" for all four fields, as an unused rule does. Only the name is
        // escaped for the URL.
        final int size = this.layout.entries.size();
        for (int i = 0; i < 5; i++) {
            if (i < size) {
                // Each entry is cast to PortForwardRule, so any other element type throws here.
                // For slot 2 the fields go out as name2, um2, rm2 and mac2.
                final PortForwardRule rule = (PortForwardRule) layout.entries.get(i);
                final String sIndex = String.valueOf(i);
                HttpClient.appendParam(buff, "name" + sIndex, AppUtils.escapeUrlParam(rule.name));
                HttpClient.appendParam(buff, "um" + sIndex, rule.upMode);
                HttpClient.appendParam(buff, "rm" + sIndex, rule.remoteMode);
                HttpClient.appendParam(buff, "mac" + sIndex, rule.macAddr);
            } else {
                HttpClient.appendParam(buff, "name" + i, "-");
                HttpClient.appendParam(buff, "um" + i, "-");
                HttpClient.appendParam(buff, "rm" + i, "-");
                HttpClient.appendParam(buff, "mac" + i, "-");
            }
        }
        final HttpResult result = HttpClient.post(uri, buff.toString());
        if (result.errorCode == 0) {
            final String ret = result.content;
            // For the login page, the auth-lost runnable is posted and the auth-lost broadcast is
            // also sent from this thread.
            if (AppUtils.isLoginPage(ret)) {
                ((Activity) layout.getContext()).runOnUiThread(new PortForwardAuthLostRunnable(this));
                final Intent intent = new Intent();
                intent.setAction("com.sydalia.webserver.auth.lost");
                layout.getContext().sendBroadcast(intent);
            } else {
                boolean result_success = false;
                // Success needs <enable>1</enable> and no ">0<" anywhere, so a reply with enable 1
                // that also holds some element with value 0 counts as failed.
                if (ret.indexOf("<enable>1</enable>") != -1) {
                    if (ret.indexOf(">0<") == -1) {
                        result_success = true;
                    } else {
                        result_success = false;
                    }
                } else {
                    if (AppUtils.extractXmlTagValue(ret, "enable") == null) {
                        HttpClient.onRequestFailed(layout.getContext());
                        return;
                    }
                    result_success = false;
                }
                ((Activity) layout.getContext()).runOnUiThread(new PortForwardSubmitResultRunnable(this,
                        result_success));
            }
        } else {
            HttpClient.onRequestFailed(layout.getContext());
        }
    }
}
