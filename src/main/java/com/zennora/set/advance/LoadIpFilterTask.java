/*
 * Fetches the IP filter settings with a GET on the calling thread and posts each UI step through
 * runOnUiThread, so the layout's context must be an Activity. A reply carrying dsc, enable and
 * ip_filter tags goes to ApplyIpFilterTask. A login page triggers the auth-lost broadcast, and a
 * transport failure posts LoadIpFilterFailedTask.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;

final class LoadIpFilterTask implements Runnable {
    final SetIpFilterLayout ipFilterLayout;

    LoadIpFilterTask(SetIpFilterLayout layout) {
        this.ipFilterLayout = layout;
    }

    @Override
    public final void run() {
        String baseUrl = MainActivity.getBaseUrl();
        // The slash check keeps a single separator, so bases "/x" and "/x/" both end in
        // "/x/mark_set_ip.w.xml".
        String endpoint = baseUrl.endsWith("/")
                ? baseUrl + "mark_set_ip.w.xml"
                : baseUrl + "/mark_set_ip.w.xml";
        HttpResult result = HttpClient.get(endpoint);

        // Code 0 is the only outcome whose body is read.
        if (result.code == 0) {
            String responseBody = result.body;
            boolean handled = false;

            if (responseBody.indexOf("<dsc>") != -1
                    && responseBody.indexOf("<enable>") != -1
                    && responseBody.indexOf("<ip_filter>") != -1) {
                String enableValue = AppUtils.extractTagValue(responseBody, "<enable>", "</enable>");
                ContextHolder holder = new ContextHolder();
                holder.name = responseBody;
                handled = true;
                ((Activity) ipFilterLayout.getContext())
                        .runOnUiThread(new ApplyIpFilterTask(this, holder, enableValue));
            }

            // A reply that was neither applied nor a login page still gets the delayed dismiss,
            // with no failure notice.
            if (!handled && AppUtils.isLoginPage(responseBody)) {
                Intent intent = new Intent();
                intent.setAction("com.sydalia.webserver.auth.lost");
                ipFilterLayout.getContext().sendBroadcast(intent);
            } else {
                try {
                    // Pauses the calling thread 500 ms before the dismiss is posted.
                    // ApplyIpFilterTask, posted earlier, runs ahead of it on the UI thread.
                    Thread.sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((Activity) ipFilterLayout.getContext())
                        .runOnUiThread(new DismissIpProgressTask(this));
            }
        } else {
            ((Activity) ipFilterLayout.getContext())
                    .runOnUiThread(new LoadIpFilterFailedTask(this));
        }
    }
}
