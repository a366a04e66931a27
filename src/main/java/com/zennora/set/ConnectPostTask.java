/*
 * Background job started by DialClickListener that asks the router to change the dial state. It
 * maps the layout's dialState to a conn form flag of "0" or "1", posts it to conn.xml (under wxml/
 * for the LTE model) and, on a 200 reply, sets the layout's waitDialogShowing. Any other status,
 * or any exception, posts a UI task that dismisses the dialogs.
 */
package com.zennora.set;

import android.app.Activity;
import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class ConnectPostTask implements Runnable {
    final DialClickListener clickListener;

    ConnectPostTask(DialClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void run() {
        String connectFlag;
        // On LTE, states 1, 3, 5, 9 and 6 send "1" and any other state sends "0"; for example,
        // dialState 4 sends "0".
        if (AppUtils.environment == ProductModel.prod_LTE) {
            if (clickListener.layout.dialState == 1 || clickListener.layout.dialState == 3 ||
                  clickListener.layout.dialState == 5 || clickListener.layout.dialState == 9) {
                connectFlag = "1";
            } else if (clickListener.layout.dialState == 6) {
                connectFlag = "1";
            } else {
                connectFlag = "0";
            }
        } else {
            // On other models the test runs the other way: state 1 sends "0" and any other state
            // sends "1".
            if (clickListener.layout.dialState == 1) {
                connectFlag = "0";
            } else {
                connectFlag = "1";
            }
        }

        try {
            String url;
            // The LTE model serves the endpoint under wxml/, while other models serve it at the
            // root of the base URL.
            if (AppUtils.environment == ProductModel.prod_LTE) {
                url = MainActivity.getBaseUrl() + "wxml/conn.xml";
            } else {
                url = MainActivity.getBaseUrl() + "conn.xml";
            }
            HttpPost post = AppUtils.createHttpPost(url);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("conn", connectFlag));
            // Form-encoded as UTF-8, so the request body is either conn=0 or conn=1.
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpClient httpClient = AppUtils.createDefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(post);
            int ret = httpResponse.getStatusLine().getStatusCode();
            Log.v("NU", "ret->" + ret);
            if (ret == HttpStatus.SC_OK) {
                // Only a 200 reply sets waitDialogShowing, and it is written here from the worker
                // thread; a failure leaves it unchanged and dismisses the dialogs instead.
                clickListener.layout.waitDialogShowing = true;
                EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            } else {
                ((Activity) clickListener.layout.getContext()).runOnUiThread(new ConnectFailedUiTask(this));
            }
        } catch (Exception e) {
            // Network and encoding errors end up here and dismiss the dialogs on the UI thread,
            // the same as a non-200 reply.
            e.printStackTrace();
            ((Activity) clickListener.layout.getContext()).runOnUiThread(new ConnectExceptionUiTask(this));
        }
    }
}
