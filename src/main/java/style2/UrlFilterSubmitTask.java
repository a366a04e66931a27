/*
 * Builds a URL-filter form from SetURLFilterLayout's checkbox and urlList and posts it to a page
 * chosen by model, then reports on the UI thread. A login-page reply posts
 * UrlFilterAuthLostNotifier, sends the auth-lost broadcast and returns. A reply with no enable tag
 * goes to handleSessionExpired and returns. Otherwise UrlFilterResultTask is posted, with success
 * only when the reply contains enable set to 1.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class UrlFilterSubmitTask implements Runnable {
  final SetURLFilterLayout layout;

  UrlFilterSubmitTask(SetURLFilterLayout in) {
    layout = in;
  }

  public final void run() {
    String url = null;
    if (AppUtils.isProdLte()) {
      // Same slash handling as in UrlFilterLoadTask, so exactly one separator comes before the
      // page path.
      if (MainActivity.getBaseUrl().endsWith("/")) {
        url = String.valueOf(MainActivity.getBaseUrl()) + "wxml/set_url.xml";
      } else {
        url = String.valueOf(MainActivity.getBaseUrl()) + "/wxml/set_url.xml";
      }
    } else if (AppUtils.isProd6600()) {
      if (MainActivity.getBaseUrl().endsWith("/")) {
        url = String.valueOf(MainActivity.getBaseUrl()) + "set_url.xml";
      } else {
        url = String.valueOf(MainActivity.getBaseUrl()) + "/set_url.xml";
      }
    }

    // at most ten URL entries (url0..url9) are sent
    StringBuffer buffer = new StringBuffer();
    // When enabled, every entry except those equal to - or xx-kk is sent under its original index,
    // so the url numbers can have gaps; for example [a, -, b] sends url0 and url2.
    if (layout.filterCheckBox.isChecked()) {
      HttpClient.appendParam(buffer, "enable", "1");
      for (int i = 0; i < layout.urlList.size() && i <= 9; ++i) {
        String auxKey = "url" + String.valueOf(i);
        String oldVal = (String) layout.urlList.get(i);
        if (!oldVal.equals("-") && !oldVal.equals("xx-kk")) {
          HttpClient.appendUrlParam(buffer, auxKey, AppUtils.escapeUrlParam((String) layout.urlList.get(i)));
        }
      }
    } else {
      HttpClient.appendParam(buffer, "enable", "0");
      // When disabled, entries are sent in order until the first xx-kk ends the loop, and -
      // entries are sent too; for example [a, xx-kk, b] sends only url0.
      for (int i = 0; i < layout.urlList.size() && i <= 9 && !layout.urlList.get(i).equals("xx-kk"); ++i) {
        HttpClient.appendUrlParam(buffer, "url" + String.valueOf(i), AppUtils.escapeUrlParam((String) layout.urlList.get(i)));
      }
    }
    HttpResult result = HttpClient.post(url, buffer.toString());
    // Stays false for a nonzero code and for a reply without the enable-1 marker.
    boolean success = false;
    if (result.code == 0) {
      String body = result.body;
      if (AppUtils.isLoginPage(body)) {
        ((Activity) layout.getContext()).runOnUiThread(new UrlFilterAuthLostNotifier(this));
        Intent intent = new Intent();
        intent.setAction("com.sydalia.webserver.auth.lost");
        layout.getContext().sendBroadcast(intent);
        return;
      } else {
        String enableVal = AppUtils.extractXmlTagValue(body, "enable");
        // A reply with no enable tag is handed to handleSessionExpired, with no result task
        // posted.
        if (enableVal == null) {
          HttpClient.handleSessionExpired(layout.getContext());
          return;
        } else if (body.indexOf("<enable>1</enable>") != -1) {
          success = true;
        }
      }
    }
    ((Activity) layout.getContext()).runOnUiThread(new UrlFilterResultTask(this, success));
  }
}
