/*
 * Worker-thread task that posts the port filter settings: the mode from the enable checkbox, then
 * from/to pairs built from the port list's "start,end" strings. The reply is checked for the login
 * page first, then judged by its enable element. The outcome reaches the UI through the auth-lost
 * or submit-result runnables, or through HttpClient.onRequestFailed.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;

final class PortFilterSubmitTask implements Runnable {
    final SetPortFilterLayout layout;

    PortFilterSubmitTask(final SetPortFilterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        final String uri = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(MainActivity.getBaseUrl())
                .append("wxml/set_port.xml").toString() : new StringBuilder(MainActivity.getBaseUrl())
                .append("/wxml/set_port.xml").toString();
        final StringBuffer buff = new StringBuffer();
        // mode is the first field, written through appendFirstParam; all later fields use
        // appendParam.
        if (layout.enableCheckBox.isChecked()) {
            HttpClient.appendFirstParam(buff, "mode", "1");
        } else {
            HttpClient.appendFirstParam(buff, "mode", "0");
        }

        final ArrayList<String> l = this.layout.portListView.items;

        // A list of three slots adds seven empty pairs, so from0/to0 through from9/to9 are all
        // present in every request.
        for (int i = 0; i < 10; i++) {
            // The add row's "xx-kk" entry, when present, is sent as an empty pair.
            if (i < l.size()) {
                final String[] sArray = ((String) l.get(i)).split(",");
                String sFrom = "";
                String sTo = "";
                // "xx-kk" marks an empty slot
                if (((String) l.get(i)).equals("xx-kk")) {
                    sFrom = "";
                    sTo = "";
                } else {
                    // A cleared slot "-,-" sends "-" for both ports, and "20,30" sends from=20 and
                    // to=30.
                    sFrom = sArray[0];
                    sTo = sArray[1];
                }
                HttpClient.appendParam(buff, "from" + i, sFrom);
                HttpClient.appendParam(buff, "to" + i, sTo);
            } else {
                HttpClient.appendParam(buff, "from" + i, "");
                HttpClient.appendParam(buff, "to" + i, "");
            }
        }
        final HttpResult result = HttpClient.post(uri, buff.toString());
        if (result.errorCode == 0) {
            final String ret = result.content;
            if (AppUtils.isLoginPage(ret)) {
                ((Activity) layout.getContext()).runOnUiThread(new PortFilterAuthLostRunnable(this));
                final Intent intent = new Intent();
                intent.setAction("com.sydalia.webserver.auth.lost");
                layout.getContext().sendBroadcast(intent);
            } else {
                boolean result_success = false;
                // Success needs <enable>1</enable> and no ">0<" anywhere, so a reply that also
                // holds any element with value 0 counts as failed.
                if (ret.indexOf("<enable>1</enable>") != -1) {
                    if (ret.indexOf(">0<") == -1) {
                        result_success = true;
                    }
                } else {
                    result_success = false;
                    // A reply with no enable element at all goes to onRequestFailed, and no result
                    // runnable is posted.
                    if (AppUtils.extractXmlTagValue(ret, "enable") == null) {
                        HttpClient.onRequestFailed(layout.getContext());
                        return;
                    }
                }
                ((Activity) layout.getContext()).runOnUiThread(new PortFilterSubmitResultRunnable(this,
                        result_success));
            }
        } else {
            HttpClient.onRequestFailed(layout.getContext());
        }
    }
}
