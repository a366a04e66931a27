/*
 * Posts the admin username, password, timeout and optional save value from the SettingAdminSetting
 * fields to the router, then reports on the UI thread. The page and form field names depend on
 * which model check holds. A login-page reply posts AdminSaveAuthLostNotifier, sends the auth-lost
 * broadcast and returns. A reply with no user tag goes to HttpClient.handleSessionExpired and also
 * returns; neither of these posts a result task. Every other path, including non-200 replies and
 * exceptions, ends by posting AdminSaveResultTask with the success flag.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class AdminSaveTask implements Runnable {
  final SettingAdminSetting setting;

  AdminSaveTask(SettingAdminSetting in) {
    setting = in;
  }

  public final void run() {
    // Starts false, so a non-200 status, an exception or an unconfirmed reply all report failure.
    boolean success = false;
    try {
      HttpPost post = null;
      if (AppUtils.isProdLte()) {
        post = AppUtils.createHttpPost(String.valueOf(MainActivity.getBaseUrl()) + "/wxml/set_sys.xml");
      } else if (AppUtils.isProd6600()) {
        post = AppUtils.createHttpPost(String.valueOf(MainActivity.getBaseUrl()) + "set_sys.xml");
      }
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      // The two models name the credential fields differently: username/password in this branch,
      // user/pwd in the next.
      if (AppUtils.isProdLte()) {
        nameValuePairs.add(new BasicNameValuePair("username",
            setting.usernameField.getText().toString()));
        nameValuePairs.add(new BasicNameValuePair("password",
            setting.passwordField.getText().toString()));
      } else if (AppUtils.isProd6600()) {
        nameValuePairs.add(new BasicNameValuePair("user",
            setting.usernameField.getText().toString()));
        nameValuePairs.add(new BasicNameValuePair("pwd",
            setting.passwordField.getText().toString()));
      }
      if (AppUtils.isProd6600()) {
        // The spinner position maps to a timeout value: 0→60, 1→180, 2→300, 3→600. Any other
        // position is sent as the raw index, e.g. position 4 sends 4.
        int timeoutVal = setting.timeoutSpinner.getSelectedItemPosition();
        if (timeoutVal == 0) {
          timeoutVal = 60;
        } else if (timeoutVal == 1) {
          timeoutVal = 180;
        } else if (timeoutVal == 2) {
          timeoutVal = 300;
        } else if (timeoutVal == 3) {
          timeoutVal = 600;
        }
        nameValuePairs.add(new BasicNameValuePair("timeout", String
            .valueOf(timeoutVal)));
      } else if (AppUtils.isProdLte()) {
        int timeoutVal = setting.timeoutSpinner.getSelectedItemPosition();
        // For this model the value is the position times five, with position 0 sent as 1 instead
        // of 0. For example, position 2 sends 10.
        timeoutVal = timeoutVal * 5;
        if (timeoutVal == 0) {
          timeoutVal = 1;
        }
        nameValuePairs.add(new BasicNameValuePair("timeout", String
            .valueOf(timeoutVal)));
      }
      // The save field is sent only when powerSaveSpinner exists. Its value is the position times
      // ten, e.g. position 3 sends 30.
      if (setting.powerSaveSpinner != null) {
        int timeValue = setting.powerSaveSpinner.getSelectedItemPosition();
        timeValue = timeValue * 10;
        nameValuePairs.add(new BasicNameValuePair("save", String
            .valueOf(timeValue)));
      }
      // The form is URL-encoded as UTF-8, the same charset used below to read the reply.
      post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
      HttpResponse response = AppUtils.createDefaultHttpClient().execute(post);
      if (response.getStatusLine().getStatusCode() == 200) {
        HttpEntity entity = response.getEntity();
        String body = EntityUtils.toString(entity, "UTF-8");
        // A login page means the session is gone. The UI notice is posted and the broadcast sent,
        // and the early return skips AdminSaveResultTask.
        if (AppUtils.isLoginPage(body)) {
          ((Activity)setting.getContext()).runOnUiThread(new AdminSaveAuthLostNotifier(this));
          Intent intent = new Intent();
          intent.setAction("com.sydalia.webserver.auth.lost");
          setting.getContext().sendBroadcast(intent);
          return;
        } else {
          String f = AppUtils.extractXmlTagValue(body, "user");
          // A reply with no user tag at all is handed to handleSessionExpired, again with no
          // result task posted.
          if (f == null) {
            HttpClient.handleSessionExpired(setting.getContext());
            return;
          } else if (body.indexOf("<user>1</user>") != -1 && body.indexOf("<pwd>1</pwd") != -1) {
            success = true;
          }
        }
      }
    } catch (Exception ex) {
      // Exceptions are only logged; control falls through to post the failure result.
      ex.printStackTrace();
    }
    ((Activity)setting.getContext()).runOnUiThread(new AdminSaveResultTask(this, success));
  }
}
