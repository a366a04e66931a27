/*
 * Runs on a worker thread to GET the Wi-Fi settings XML and hands the body to
 * ApplySettingsRunnable on the UI thread, which fills the form. Any exception shows a
 * communication-failure toast instead.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class FetchSettingsTask implements Runnable {
    final QuickSetupLayout layout;
    
    FetchSettingsTask(QuickSetupLayout quicksetuplayout) {
        layout = quicksetuplayout;
    }

    public final void run() {
        HttpGet get;
        get = AppUtils.createHttpGet((new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("mark_m_wifi.xml").toString());
        try {
            HttpResponse httpresponse = AppUtils.createDefaultHttpClient().execute(get);
            // Only a 200 reply reaches the form; any other status ends the task with no toast.
            if (httpresponse.getStatusLine().getStatusCode() == 200) {
                String s = EntityUtils.toString(httpresponse.getEntity(), "UTF-8");
                ((Activity)layout.getContext()).runOnUiThread(new ApplySettingsRunnable(this, s));
            }
        } catch (Exception exception) {
            ((Activity)layout.getContext()).runOnUiThread(new Runnable() {
                // Posted to the UI thread because the toast must be shown there.
                public void run() {
                    Toast.makeText(layout.getContext(), R.string.communicaton_fail, Toast.LENGTH_SHORT).show();
                }
            });
            exception.printStackTrace();
        }
    }
}
