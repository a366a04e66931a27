/*
 * Loops on a background thread, fetching mark_home.w.xml about once a second until the thread is
 * interrupted, and after each 200 reply it posts LteMarkEmptyTask to the UI thread.
 */
package com.zennora.set;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class LteMarkPollTask implements Runnable {
    final SetMobileLayout_LTE layout;

    LteMarkPollTask(SetMobileLayout_LTE layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        String url = MainActivity.getBaseUrl() + "mark_home.w.xml";
        // One HttpGet is built once and reused by every iteration, while a new client is created
        // on each pass.
        HttpGet get = AppUtils.createHttpGet(url);
        while (!Thread.currentThread().isInterrupted()) {
            try {
                HttpClient httpClient = AppUtils.createDefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(get);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // The body is read as UTF-8 before the UI task is queued; its text is not
                    // kept.
                    EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                    ((Activity) layout.getContext()).runOnUiThread(new LteMarkEmptyTask(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // The one-second pause runs in finally, so it follows successes, failures and
                    // exceptions alike.
                    Thread.sleep(1000L);
                } catch (Exception e) {
                    // Sleep clears the interrupt flag when it throws, so it is set again here so
                    // that the while test sees it and ends the loop.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
