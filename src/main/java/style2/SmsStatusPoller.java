/*
 * Polls mts_st.xml every three seconds on a background thread. A reply holding sms_sig and login
 * keeps the loop going. Within such a reply, a login that is not ok together with a login-page
 * body broadcasts auth-lost and stops, and an sms_sig of 3 shows the notification through the
 * layout. A failed request calls postListUpdate and stops. Any other reply broadcasts auth-lost
 * for a login page, or calls postListUpdate otherwise, and stops.
 */
package style2;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.SettingCache;

final class SmsStatusPoller
  implements Runnable
{
  final NotifactionLayout layout;

  SmsStatusPoller(NotifactionLayout paramNotifactionLayout)
  {
    this.layout = paramNotifactionLayout;
  }

  public final void run()
  {
    String str1 = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("mts_st.xml").toString();
    while (!Thread.currentThread().isInterrupted())
    {
        long l2;
        long l1 = SystemClock.uptimeMillis();
        boolean bool = false;
        HttpResult localHttpResult = HttpClient.get(str1);
        if (localHttpResult.code != 0)
        {
            NotifactionLayout.postListUpdate(this.layout);
            return;
        }
        String str2 = localHttpResult.body;
        if (((str2.indexOf("<sms_sig>") != -1)
        && (str2.indexOf("<login>") != -1)))
        {
            String str3 = AppUtils.extractXmlTagValue(str2, "login");
            // Both checks must hold: a not-ok login alone keeps polling, and so does a login page
            // whose login value passes isStatusOk.
            if (!SettingCache.isStatusOk(str3) && AppUtils.isLoginPage(str2))
            {
                Intent localIntent = new Intent();
                localIntent.setAction("com.sydalia.webserver.auth.lost");
                this.layout.getContext().sendBroadcast(localIntent);
                return;
            }
            String str4 = AppUtils.extractXmlTagValue(str2, "sms_sig");
            if ((str4 != null) && str4.equals("3") && (layout != null))
            {
                NotifactionLayout.showNotification(layout.getContext(), layout);
            }
            bool = true;
        }
        if (bool)
        {
            // Pads each pass to 3000 ms from l1: a 500 ms request is followed by a 2500 ms sleep.
            l2 = SystemClock.uptimeMillis() - l1;
            if (l2 <= 3000L)
            {
                try
                {
                    Thread.sleep(3000L - l2);
                }
                catch (InterruptedException localInterruptedException)
                {
                    Thread.currentThread().interrupt();
                    localInterruptedException.printStackTrace();
                }
            }
            continue;
        }
        if (AppUtils.isLoginPage(str2))
        {
            Intent localIntent = new Intent();
            localIntent.setAction("com.sydalia.webserver.auth.lost");
            this.layout.getContext().sendBroadcast(localIntent);
        }
        else
        {
            NotifactionLayout.postListUpdate(this.layout);
        }
        return;
    }
    Log.d("!!!!!!!!", "");
  }
}
