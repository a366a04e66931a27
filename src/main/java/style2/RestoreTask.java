/*
 * Sends a reset request to the router from a background thread and reports on the UI thread.
 * Unlike RestoreFromSdTask, both models post the same single reset=1 field. A login-page reply
 * posts RestoreAuthLostNotifier, sends the auth-lost broadcast and returns. Otherwise success
 * requires a reset tag equal to 1, and RestoreResultTask carries that flag. Exceptions post
 * RestoreTimeoutNotifier.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class RestoreTask implements Runnable {
  final RestoreConfirmListener owner;

  RestoreTask(RestoreConfirmListener outer) {
    owner = outer;
  }

  public final void run() {
    try {
      // Same page per model as RestoreFromSdTask: the LTE write path, or the 6600 page at the root.
      HttpPost post = AppUtils.createHttpPost(String.valueOf(MainActivity.getBaseUrl())
          + (AppUtils.isProd6600() ? "set_restore.xml" : "/wxml/set_restore.xml"));
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      // The body is the same for every model, so no model branch is needed here.
      nameValuePairs.add(new BasicNameValuePair("reset", "1"));
      post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

      // A new client is built for each call, as in RestoreFromSdTask.
      DefaultHttpClient httpspost = new DefaultHttpClient();
      boolean success = false;
      HttpResponse response = null;
      response = httpspost.execute(post);
      // A non-200 status leaves success false and reports failure.
      if (response.getStatusLine().getStatusCode() == 200) {
        HttpEntity entity = response.getEntity();
        String body = EntityUtils.toString(entity, "UTF-8");
        if (AppUtils.isLoginPage(body)) {
          ((Activity)owner.setting.getContext()).runOnUiThread(new RestoreAuthLostNotifier(this));
          Intent intent = new Intent();
          intent.setAction("com.sydalia.webserver.auth.lost");
          owner.setting.getContext().sendBroadcast(intent);
          return;
        } else {
          // A missing reset tag gives null, which counts as failure.
          String val = AppUtils.extractTagValue(body, "<reset>", "</reset>");
          if (val != null && val.equals("1")) {
            success = true;
          }
        }
      }
      ((Activity)owner.setting.getContext()).runOnUiThread(new RestoreResultTask(this, success));
    } catch (Exception ex) {
      // An exception is reported as a possible timeout, not as a failure.
      ex.printStackTrace();
      ((Activity)owner.setting.getContext()).runOnUiThread(new RestoreTimeoutNotifier(this));
    }
  }
}
