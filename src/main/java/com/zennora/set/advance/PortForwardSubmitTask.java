package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

/**
 * Posts the port-forward rules from a worker thread. Enable is 1 when the checkbox is ticked, else
 * 0.
 */
final class PortForwardSubmitTask implements Runnable {
    final SetPortForwardLayout layout;

    PortForwardSubmitTask(final SetPortForwardLayout setPortForwardLayout) {
        layout = setPortForwardLayout;
    }

    @Override
    public final void run() {
        final String uri = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(MainActivity.getBaseUrl())
                .append("wxml/set_pf.xml").toString() : new StringBuilder(MainActivity.getBaseUrl())
                .append("/wxml/set_pf.xml").toString();
        final StringBuffer buff = new StringBuffer();
        if (layout.enableCheckBox.isChecked()) {
            HttpClient.appendFirstParam(buff, "enable", "1");
        } else {
            HttpClient.appendFirstParam(buff, "enable", "0");
        }

        // At most five slots are sent. Indexes past the size of summaries get "-" for all four
        // fields, while an empty-slot entry sends no fields for its index.
        final int size = this.layout.summaries.size();
        for (int i = 0; i < 5; i++) {
            if (i < size) {
                final String item = layout.summaries.get(i);
                // "xx-kk" marks an empty slot
                if (!item.equals("xx-kk")) {
                    // A summary must hold four comma-separated fields in the order name, mac, rm,
                    // um; fewer throws ArrayIndexOutOfBoundsException. Only the name is escaped
                    // for the URL.
                    final String[] sArray = item.split(",");
                    if (sArray != null) {
                        final String sIndex = String.valueOf(i);
                        HttpClient.appendParam(buff, "name" + sIndex, AppUtils.escapeUrlParam(sArray[0]));
                        HttpClient.appendParam(buff, "um" + sIndex, sArray[3]);
                        HttpClient.appendParam(buff, "rm" + sIndex, sArray[2]);
                        HttpClient.appendParam(buff, "mac" + sIndex, sArray[1]);
                    }
                }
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
            // A login page in place of data triggers the auth-lost path. The toast and dialog
            // cleanup go to the UI thread, and the broadcast is sent from here.
            if (AppUtils.isLoginPage(ret)) {
                ((Activity) layout.getContext()).runOnUiThread(new PortForwardAuthLostRunnable(this));
                final Intent intent = new Intent();
                intent.setAction("com.sydalia.webserver.auth.lost");
                layout.getContext().sendBroadcast(intent);
            } else {
                boolean result_success = false;
                // Success needs "<enable>1</enable>" and no ">0<" anywhere in the reply.
                if (ret.indexOf("<enable>1</enable>") != -1) {
                    if (ret.indexOf(">0<") == -1) {
                        result_success = true;
                    } else {
                        result_success = false;
                    }
                } else {
                    // With no enable tag at all, the reply is handled as a failed request and no
                    // result runnable is posted.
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
