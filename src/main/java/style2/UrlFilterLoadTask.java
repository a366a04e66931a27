/*
 * Loads the URL-filter page from the router on a background thread and routes the outcome to
 * UI-thread tasks. It GETs a page chosen by model and checks the reply for dsc, enable and
 * url_filter tags. A valid body goes to UrlFilterApplyTask along with the enable value. An invalid
 * body either sends the auth-lost broadcast and returns, or posts FetchFailedNotifier. A nonzero
 * HttpClient code posts FetchErrorNotifier.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;

final class UrlFilterLoadTask implements Runnable {
  final SetURLFilterLayout layout;

  UrlFilterLoadTask(SetURLFilterLayout in) {
    layout = in;
  }

  public final void run() {
    String url = null;
    if (AppUtils.isProdLte()) {
      // The slash check keeps exactly one separator: a base URL ending in / gets the page name
      // appended directly, any other base gets /page appended.
      if (MainActivity.getBaseUrl().endsWith("/")) {
        url = String.valueOf(MainActivity.getBaseUrl()) + "mark_set_url.w.xml";
      } else {
        url = String.valueOf(MainActivity.getBaseUrl()) + "/mark_set_url.w.xml";
      }
    } else if (AppUtils.isProd6600()) {
      if (MainActivity.getBaseUrl().endsWith("/")) {
        url = String.valueOf(MainActivity.getBaseUrl()) + "mark_set_url.xml";
      } else {
        url = String.valueOf(MainActivity.getBaseUrl()) + "/mark_set_url.xml";
      }
    }
    HttpResult result = HttpClient.get(url);
    // Code 0 from HttpClient.get is the only case in which the body is examined.
    if (result.code == 0) {
      String body = result.body;
      boolean valid = (body.indexOf("<dsc>") != -1 &&
          body.indexOf("<enable>") != -1
          && body.indexOf("<url_filter>") != -1);
      if (valid) {
        String enableVal = AppUtils.extractTagValue(body, "<enable>", "</enable>");
        ContextHolder data = new ContextHolder();
        // The whole body is stored in the holder's name field, not just a single tag's value.
        data.name = body;
        ((Activity) layout.getContext()).runOnUiThread(new UrlFilterApplyTask(this, data, enableVal));
      }
      if (!valid) {
        if (AppUtils.isLoginPage(body)) {
          Intent intent = new Intent();
          intent.setAction("com.sydalia.webserver.auth.lost");
          layout.getContext().sendBroadcast(intent);
          // Returning here skips the pause and DismissProgressTask on the auth-lost path.
          return;
        } else {
          ((Activity) layout.getContext()).runOnUiThread(new FetchFailedNotifier(this));
        }
      }
      // The pause and DismissProgressTask follow both valid bodies and non-login invalid ones, so
      // the dialog close is queued after the apply or failure task.
      try {
        Thread.sleep(500);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      ((Activity) layout.getContext()).runOnUiThread(new DismissProgressTask(this));
    } else {
      ((Activity) layout.getContext()).runOnUiThread(new FetchErrorNotifier(this));
    }
  }
}
