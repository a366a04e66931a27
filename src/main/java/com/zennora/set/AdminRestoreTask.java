/*
 * Background request behind the restore confirmation; it posts the form field reset=1 as UTF-8 to
 * set_restore.xml under the base URL and parses the reply. The outcome reaches the UI through one
 * of three runnables queued with runOnUiThread: auth lost, timeout for any exception, or the
 * parsed result. A missing reset tag goes to HttpClient.showError like a non-200 status, and no
 * runnable follows. The listener field is the only route to the owning screen, whose context must
 * be an Activity for every cast here.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class AdminRestoreTask implements Runnable {

    final AdminRestoreDialogClickListener dialogListener;

    AdminRestoreTask(AdminRestoreDialogClickListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public final void run() {
        // Stays false unless the tag is read; it is used only when the try block finishes without
        // returning.
        boolean success = false;
        try {
            String url = MainActivity.getBaseUrl() + "/wxml/set_restore.xml";
            HttpPost httpPost = AppUtils.createHttpPost(url);

            List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
            nvps.add(new BasicNameValuePair("reset", "1"));
            httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));

            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();

            // Non-200 goes to HttpClient.showError from this background thread, and no result
            // runnable is posted.
            if (statusCode != HttpStatus.SC_OK) {
                HttpClient.showError(dialogListener.owner.getContext());
                return;
            }

            String body = EntityUtils.toString(response.getEntity(), "UTF-8");

            // A login page in place of XML means the session is gone; the toast runnable is queued
            // first and the auth-lost broadcast is sent right after from this thread.
            if (AppUtils.isLoginPage(body)) {
                ((Activity) dialogListener.owner.getContext()).runOnUiThread(
                        new AdminRestoreAuthLostRunnable(this));
                Intent intent = new Intent();
                intent.setAction("com.sydalia.webserver.auth.lost");
                dialogListener.owner.getContext().sendBroadcast(intent);
                return;
            }

            // Only the text between the reset tags decides the result, e.g. <reset>1</reset> gives
            // success and <reset>0</reset> gives failure.
            String resultValue = AppUtils.extractTagValue(body, "<reset>", "</reset>");
            if (resultValue == null) {
                HttpClient.showError(dialogListener.owner.getContext());
                return;
            }

            success = resultValue.equals("1");
        } catch (Exception e) {
            // Any exception from building, sending or reading the request ends here and shows the
            // timeout toast, and no result runnable follows.
            e.printStackTrace();
            ((Activity) dialogListener.owner.getContext()).runOnUiThread(
                    new AdminRestoreTimeoutRunnable(this));
            return;
        }

        ((Activity) dialogListener.owner.getContext()).runOnUiThread(
                new AdminRestoreResultRunnable(this, success));
    }
}
