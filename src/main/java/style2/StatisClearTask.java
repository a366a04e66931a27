/*
 * Worker-thread job that asks the device to clear its statistics by posting to clear_ts.xml, then
 * passes a result code to StatisClearResultRunnable on the UI thread. The code starts at 0 and
 * becomes 1 only when the reply's <clear> tag is exactly 1. A socket timeout sets it to -1. A
 * login-page reply takes the auth-lost path instead, and no result runnable is posted.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

final class StatisClearTask implements Runnable {
    final StatisLayout6600 layout;

    StatisClearTask(StatisLayout6600 layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        int rt = 0;
        try {

            HttpPost post = AppUtils.createHttpPost(MainActivity.getBaseUrl()+"clear_ts.xml");
            HttpClient client =  AppUtils.createDefaultHttpClient();
            HttpResponse resp = client.execute(post);
            if (resp.getStatusLine().getStatusCode() == 200) {
                String data = EntityUtils.toString(resp.getEntity(), "UTF-8");
                String ret = AppUtils.extractTagValue(data, "<clear>", "</clear>");

                // A missing <clear> value on a login page means the session has lapsed. The
                // auth-lost toast and the auth.lost broadcast replace the result toast, and the
                // return skips it.
                if (ret == null && AppUtils.isLoginPage(data)) {
                    Activity activity = (Activity) this.layout.getContext();
                    Runnable run = new StatisAuthLostRunnable(this);
                    activity.runOnUiThread(run);
                    Intent itt = new Intent();
                    itt.setAction("com.sydalia.webserver.auth.lost");
                    layout.getContext().sendBroadcast(itt);
                    return;
                }
                if (ret.equals("1")) {
                    rt = 1;
                }
            }
        } catch (Exception e) {
            if (e instanceof SocketTimeoutException) {
                rt = -1;
            }
            e.printStackTrace();
        }
        Activity activity = (Activity) this.layout.getContext();
        Runnable run = new StatisClearResultRunnable(this, rt);
        activity.runOnUiThread(run);
    }
}
