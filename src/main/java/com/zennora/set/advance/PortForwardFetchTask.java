/*
 * Worker-thread task that GETs the port forward page from MainActivity's base URL. When the reply
 * holds all seven expected tags, its dev_mac is stored in the layout, its user list and pf_enable
 * value are parsed and posted to the UI thread, and dialogs are dismissed after a 500 ms pause.
 * Any other reply becomes the auth-lost or fetch-failure broadcast, and a failed request becomes
 * the fetch-failure runnable. The layout's context must be an Activity.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;
import com.zennora.set.UserEntry;

import java.util.ArrayList;

final class PortForwardFetchTask implements Runnable {
    final SetPortForwardLayout layout;

    PortForwardFetchTask(final SetPortForwardLayout setPortForwardLayout) {
        layout = setPortForwardLayout;
    }

    @Override
    public final void run() {
        // Joins base and file name with exactly one slash: a base ending in a slash gets the name
        // appended as is, and any other base gets a slash first.
        final String uri = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(MainActivity.getBaseUrl())
                .append("mark_set_pf.w.xml").toString() : new StringBuilder(MainActivity.getBaseUrl())
                .append("/mark_set_pf.w.xml").toString();
        final HttpResult result = HttpClient.get(uri);
        if (result.errorCode == 0) {
            // request succeeds
            final String ret = result.content;
            boolean dataSynced = false;
            if (ret.indexOf("<dsc>") != -1 && ret.indexOf("<user_cnt>") != -1 && ret.indexOf("<user_list>") != -1
                    && ret.indexOf("<pf_enable>") != -1 && ret.indexOf("<pf_list>") != -1
                    && ret.indexOf("<dev_mac>") != -1 && ret.indexOf("<wan_ip>") != -1) {
                // routerIp (the device MAC) is written from this worker thread, while the other results are handed
                // to the UI thread.
                this.layout.routerIp = AppUtils.extractTagValue(ret, "<dev_mac>", "</dev_mac>");

                final String enableModeRet = AppUtils.extractTagValue(ret, "<pf_enable>", "</pf_enable>");
                final ArrayList userList = UserEntry.parseUserList(ret);

                final ContextHolder holder = new ContextHolder();
                holder.name = ret;
                ((Activity) layout.getContext()).runOnUiThread(new PortForwardFetchSuccessRunnable(this,
                        userList, holder, enableModeRet));
                dataSynced = true;
            }
            // This path only broadcasts; it dismisses no dialog and shows no toast itself.
            if (!dataSynced) {
                if (AppUtils.isLoginPage(ret)) {
                    final Intent intent = new Intent();
                    intent.setAction("com.sydalia.webserver.auth.lost");
                    layout.getContext().sendBroadcast(intent);
                } else {
                    final Intent intent = new Intent();
                    intent.setAction("com.sydalia.fail.get.data");
                    layout.getContext().sendBroadcast(intent);
                }
            } else {
                // The success runnable was posted before this pause and the dismissal comes after
                // it, so the UI thread runs them in that order; an interrupt only prints the
                // trace.
                try {
                    Thread.sleep(500);
                } catch (final Exception e) {
                    e.printStackTrace();
                } // wait for a moment
                ((Activity) layout.getContext()).runOnUiThread(new PortForwardHideProgressRunnable(this));
            }
        } else {
            ((Activity) layout.getContext()).runOnUiThread(new PortForwardFetchFailRunnable(this));
        }
    }

}
