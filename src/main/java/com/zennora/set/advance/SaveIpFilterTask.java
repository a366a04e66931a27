/*
 * Posts the IP filter form on the calling thread and reports the outcome through UI-thread tasks.
 * The body holds the enable flag plus exactly ten address slots, ip0 to ip9, taken from
 * ipFilterLayout.ipList. A login page gives the auth-lost toast and broadcast, and a reply with an
 * enable tag goes to ResultToastTask. Anything else shows the network error.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class SaveIpFilterTask implements Runnable {
    final SetIpFilterLayout ipFilterLayout;

    SaveIpFilterTask(SetIpFilterLayout layout) {
        ipFilterLayout = layout;
    }

    @Override
    public final void run() {
        String baseUrl = MainActivity.getBaseUrl();
        String endpoint = baseUrl.endsWith("/")
                ? baseUrl + "wxml/set_ip.xml"
                : baseUrl + "/wxml/set_ip.xml";

        StringBuffer params = new StringBuffer();

        if (ipFilterLayout.enableCheckBox.isChecked()) {
            HttpClient.addParam(params, "enable", "1");
        } else {
            HttpClient.addParam(params, "enable", "0");
        }

        // Slots beyond the list are sent empty, and entries past the tenth are not sent. For
        // example, a list of three fills ip0 to ip2 and leaves ip3 to ip9 blank.
        for (int i = 0; i < 10; i++) {
            if (i < ipFilterLayout.ipList.size()) {
                String paramName = "ip" + String.valueOf(i);
                // An entry equal to "xx-kk" is sent as an empty value.
                String paramValue = ipFilterLayout.ipList.get(i).equals("xx-kk")
                        ? ""
                        : (String) ipFilterLayout.ipList.get(i);
                HttpClient.addEncodedParam(params, paramName, paramValue);
            } else {
                String paramName = "ip" + String.valueOf(i);
                String paramValue = "";
                HttpClient.addEncodedParam(params, paramName, paramValue);
            }
        }

        HttpResult result = HttpClient.post(endpoint, params.toString());

        if (result.code == 0) {
            String responseBody = result.body;

            if (AppUtils.isLoginPage(responseBody)) {
                ((Activity) ipFilterLayout.getContext())
                        .runOnUiThread(new AuthLostToastTask(this));

                Intent intent = new Intent();
                intent.setAction("com.sydalia.webserver.auth.lost");
                ipFilterLayout.getContext().sendBroadcast(intent);
            } else {
                boolean operationSucceeded = false;

                // Only an enable tag holding 1 counts as success, and any other enable value is
                // reported as failed. A reply with no enable tag shows the network error and posts
                // nothing.
                if (responseBody.indexOf("<enable>1</enable>") != -1) {
                    operationSucceeded = true;
                } else {
                    boolean isValidResponse =
                            AppUtils.extractXmlTagValue(responseBody, "enable") != null;

                    if (!isValidResponse) {
                        HttpClient.showNetworkError(ipFilterLayout.getContext());
                        return;
                    }
                }

                ((Activity) ipFilterLayout.getContext())
                        .runOnUiThread(new ResultToastTask(this, operationSucceeded));
            }
        } else {
            HttpClient.showNetworkError(ipFilterLayout.getContext());
        }
    }
}
