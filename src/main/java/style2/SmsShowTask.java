/*
 * Posts one message's page and number to sms_show.xml with href=0. The reply is ignored, so a
 * failed request changes nothing locally and is not retried.
 */
package style2;

import com.http.HttpClient;
import com.sydalia.ui.MainActivity;

final class SmsShowTask
  implements Runnable
{
  final NotifactionLayout layout;
  private final NotificationEntry sms;

  SmsShowTask(NotifactionLayout paramNotifactionLayout, NotificationEntry paramNotificationEntry)
  {
    this.layout = paramNotifactionLayout;
    this.sms = paramNotificationEntry;
  }

  public final void run()
  {
    // The file name is appended directly to the base URL, as in the polling tasks, with no slash
    // check.
    String str = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("sms_show.xml").toString();
    StringBuffer localStringBuffer = new StringBuffer();
    HttpClient.setParam(localStringBuffer, "href", "0");
    // "page" carries the entry's page and "no" its number on that page, as in deletion.
    HttpClient.addParam(localStringBuffer, "page", String.valueOf(this.sms.type));
    HttpClient.addParam(localStringBuffer, "no", String.valueOf(this.sms.index));
    HttpClient.post(str, localStringBuffer.toString());
  }
}
