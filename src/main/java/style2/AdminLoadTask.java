/*
 * Fetches the current admin login settings from the router on a background thread and hands them
 * to the UI thread. It builds a GET URL from the router IP, with the page chosen by the model
 * checks, and on a 200 reply checks that the body holds username, password and timeout tags. A
 * valid body is parsed and passed to AdminSaveRunnable, and after a 500 ms pause
 * AdminDismissRunnable is posted. An invalid body sends either the auth-lost or the fail-get-data
 * broadcast. Any other status, and any exception, posts AdminFetchFailedRunnable.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.RouterConfig;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class AdminLoadTask implements Runnable {
  final SettingAdminSetting setting;

  AdminLoadTask(SettingAdminSetting in) {
    setting = in;
  }

  public final void run() {
    try {
      HttpGet get = null;
      String url = null;
      // The isProdLte branch is tested first, so it takes precedence if both model checks were
      // true.
      if (AppUtils.isProdLte()) {
        url = "http://" + RouterConfig.getIp() + "/mark_set_sys.w.xml";
      } else if (AppUtils.isProd6600()) {
        url = "http://" + RouterConfig.getIp() + "/mark_set_sys.xml";
      }
      get = AppUtils.createHttpGet(url);
      HttpResponse response = AppUtils.createDefaultHttpClient().execute(get);
      if (response.getStatusLine().getStatusCode() == 200) {
        HttpEntity entity = response.getEntity();
        String body = EntityUtils.toString(entity);
        // All three tags must be present; a body missing any one of them is treated as invalid and
        // none of its values are applied.
        boolean valid = (body.indexOf("<login_username>") != -1
            && body.indexOf("<login_pwd>") != -1 && 
            body.indexOf("<login_timeout>") != -1);

        if (valid) {
          String name = AppUtils.extractTagValue(body, "<login_username>", "</login_username>");
          String pwd = AppUtils.extractTagValue(body, "<login_pwd>", "</login_pwd>");
          String timeout = AppUtils.extractTagValue(body, "<login_timeout>", "</login_timeout>");
          // The save tag is not among the required tags checked above, yet it is still read here.
          String depth = AppUtils.extractXmlTagValue(body, "save");
          ((Activity)setting.getContext()).runOnUiThread(new AdminSaveRunnable(this, name, pwd, timeout, depth));
        }

        // An invalid body is told apart by whether it is a login page: auth-lost if so, the
        // generic fail-get-data broadcast otherwise.
        if (!valid) {
          if (AppUtils.isLoginPage(body)) {
            Intent intent = new Intent();
            intent.setAction("com.sydalia.webserver.auth.lost");
            setting.getContext().sendBroadcast(intent);
          } else {
            Intent intent = new Intent();
            intent.setAction("com.sydalia.fail.get.data");
            setting.getContext().sendBroadcast(intent);
          }
        } else {
        // The pause comes after AdminSaveRunnable was queued, so the dismiss reaches the UI thread
        // later than the values.
        Thread.sleep(500);
        ((Activity)setting.getContext()).runOnUiThread(new AdminDismissRunnable(this));
        }
      } else {
        ((Activity)setting.getContext()).runOnUiThread(new AdminFetchFailedRunnable(this));
      }
    } catch (Exception ex) {
      // Exceptions are logged and then reported the same way as a non-200 status.
      ex.printStackTrace();
      ((Activity)setting.getContext()).runOnUiThread(new AdminFetchFailedRunnable(this));
    }
  }
}
