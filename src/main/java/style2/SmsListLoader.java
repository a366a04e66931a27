/*
 * Downloads the message box page by page from sms_box.xml on a background thread and hands the
 * full list to the UI thread through SmsListUpdateRunnable. Each page reply must carry the message
 * tags. A failed request or an incomplete reply stops loading and drops the pages gathered so far:
 * a login page broadcasts auth-lost, and anything else calls postListUpdate. The sms_count in each
 * reply sets how many messages to collect.
 */
package style2;

import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;

final class SmsListLoader
  implements Runnable
{
  final NotifactionLayout layout;

  SmsListLoader(NotifactionLayout paramNotifactionLayout)
  {
    this.layout = paramNotifactionLayout;
  }

  public final void run()
  {
    String str1;
    if (MainActivity.getBaseUrl().endsWith("/"))
      str1 = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("sms_box.xml").toString();
    else
      str1 = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/sms_box.xml").toString();

    ArrayList localArrayList = new ArrayList();
    // i starts at -1 because it is incremented at the top of the loop, so the first request asks
    // for page 0.
    int i = -1;
    int j;
    do
    {
      i++;
      StringBuffer localStringBuffer = new StringBuffer();
      HttpClient.setParam(localStringBuffer, "href", "0");
      HttpClient.addParam(localStringBuffer, "page", String.valueOf(i));
      HttpResult localHttpResult = HttpClient.post(str1, localStringBuffer.toString());
      if (localHttpResult.code != 0)
      {
        NotifactionLayout.postListUpdate(this.layout);
        return;
      }
      if (!((localHttpResult.body.indexOf("<sms_count>") != -1) 
        && (localHttpResult.body.indexOf("<sms_src>") != -1) 
        && (localHttpResult.body.indexOf("<sms_body>") != -1) 
        && (localHttpResult.body.indexOf("<sms_time>") != -1) 
        && (localHttpResult.body.indexOf("<sms_time>") != -1) 
        && (localHttpResult.body.indexOf("<sms_status>") != -1)))
      {
        if (AppUtils.isLoginPage(localHttpResult.body))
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
      String str2 = AppUtils.extractXmlTagValue(localHttpResult.body, "sms_count");
      j = 0;
      try
      {
        j = Integer.valueOf(str2).intValue();
      }
      catch (Exception localException)
      {
        // an unreadable count leaves the total at zero
      }
      // Stops before parsing once the collected count reaches sms_count, so a count of 0 ends at
      // once with an empty list.
      if (localArrayList.size() >= j)
        break;
      NotificationList.parseSms(localArrayList, localHttpResult.body, i);
    }
    // each page holds five messages
    while (localArrayList.size() < j && i * 5 + 5 < j);

    // With sms_count 12, pages 0, 1 and 2 are read: after page 1, 1*5+5=10 is still below 12, and
    // after page 2, 15 is not.
    AppUtils.runOnUi(this.layout.getContext(), new SmsListUpdateRunnable(this, localArrayList));
  }
}
