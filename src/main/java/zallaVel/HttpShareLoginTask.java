/*
 * Runnable that reads saved HTTP share login settings, calls HttpShareHelper.loginToTarget, then
 * posts OpenHttpShareTask or ShowLoginErrorTask to the UI thread. The login call runs on the
 * thread running this task, and the layout's context must be an Activity.
 */
package zallaVel;

import android.app.Activity;
import android.content.SharedPreferences;

import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;

final class HttpShareLoginTask implements Runnable {
    final SideTipLayout_Camera layout;

    HttpShareLoginTask(SideTipLayout_Camera sideTipLayout_Camera) {
        this.layout = sideTipLayout_Camera;
    }

    @Override
    public final void run() {
        // Mode 0 is MODE_PRIVATE; missing keys read as empty strings, so a login is still tried
        // with blank values.
        SharedPreferences prefs = this.layout.getContext().getSharedPreferences(HttpShareLoginAct.PREF_NAME, 0);
        String url = prefs.getString(HttpShareLoginAct.KEY_URL, "");
        String usr = prefs.getString(HttpShareLoginAct.KEY_USER, "");
        String psw = prefs.getString(HttpShareLoginAct.KEY_PASSWORD, "");
        if (!url.startsWith("http://")) {
            url = "http://" + url;
        }
        ContextHolder outKey = new ContextHolder();
        outKey.context = this.layout.getContext();
        if (HttpShareHelper.loginToTarget(url, usr, psw, outKey)) {
            ((Activity) this.layout.getContext()).runOnUiThread(new OpenHttpShareTask(this, url));
        } else {
            ((Activity) this.layout.getContext()).runOnUiThread(new ShowLoginErrorTask(this, outKey));
        }
    }
}
