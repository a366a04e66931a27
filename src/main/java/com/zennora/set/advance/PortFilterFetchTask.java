/*
 * Worker-thread task that GETs the port filter page from MainActivity's base URL. A reply holding
 * the dsc, enable, port_filter and port tags is posted with its enable value to the layout's
 * showPortList, and dialogs are dismissed after a 500 ms pause. A login page becomes the auth-lost
 * broadcast, and a failed request becomes the fetch-failure runnable. The layout's context must be
 * an Activity.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;

final class PortFilterFetchTask implements Runnable {
    final SetPortFilterLayout layout;

    PortFilterFetchTask(final SetPortFilterLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Joins base and file name with exactly one slash: a base ending in a slash gets the name
        // appended as is, and any other base gets a slash first.
        final String uri = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(MainActivity.getBaseUrl())
                .append("mark_set_port.w.xml").toString() : new StringBuilder(MainActivity.getBaseUrl())
                .append("/mark_set_port.w.xml").toString();
        final HttpResult result = HttpClient.get(uri);
        if (result.errorCode == 0) {
            // request succeeds
            final String ret = result.content;
            boolean dataSynced = false;
            if (ret.indexOf("<dsc>") != -1 && ret.indexOf("<enable>") != -1 && ret.indexOf("<port_filter>") != -1
                    && ret.indexOf("<port>") != -1) {
                final String enableModeRet = AppUtils.extractTagValue(ret, "<enable>", "</enable>");
                final ContextHolder holder = new ContextHolder();
                holder.name = ret;
                ((Activity) layout.getContext()).runOnUiThread(new PortFilterFetchSuccessRunnable(this, holder,
                        enableModeRet));
                dataSynced = true;
            }
            // An incomplete reply that is not the login page still takes the pause-and-dismiss
            // branch, with no error toast.
            if (!dataSynced && AppUtils.isLoginPage(ret)) {
                final Intent intent = new Intent();
                intent.setAction("com.sydalia.webserver.auth.lost");
                layout.getContext().sendBroadcast(intent);
            } else {
                try {
                    Thread.sleep(500);
                } catch (final Exception e) {
                    e.printStackTrace();
                } // wait for a moment
                ((Activity) layout.getContext()).runOnUiThread(new PortFilterHideProgressRunnable(this));
            }
        } else {
            ((Activity) layout.getContext()).runOnUiThread(new PortFilterFetchFailRunnable(this));
        }
    }
}
