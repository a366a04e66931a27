/*
 * Deletes one message on the router by posting to sms_del.xml with href, a no<N> field and the
 * page. Success requires the reply to hold the box tags and the deleted slot marked 1; it then
 * shows success on the UI thread. A login page broadcasts auth-lost instead. Any other reply, or a
 * failed request, calls postListUpdate.
 */
package style2;

import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class SmsDeleteTask2
  implements Runnable
{
  final NotifactionLayout layout;
  private final int no;
  private final int page;

  SmsDeleteTask2(NotifactionLayout paramNotifactionLayout, int paramInt1, int paramInt2)
  {
    this.layout = paramNotifactionLayout;
    this.no = paramInt1;
    this.page = paramInt2;
  }

  public final void run()
  {
    String str1;
    // Adds a slash only when the base URL lacks one, so both forms of the base URL end up with a
    // single separator.
    if (MainActivity.getBaseUrl().endsWith("/"))
      str1 = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("sms_del.xml").toString();
    else
      str1 = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/sms_del.xml").toString();
    String str2 = String.valueOf(this.no);
    StringBuffer localStringBuffer = new StringBuffer();
    HttpClient.setParam(localStringBuffer, "href", "0");
    // The field name embeds the number: no=2 sends no2=2, and success then needs <no2>1</no2 in
    // the reply.
    HttpClient.addParam(localStringBuffer, "no" + str2, str2);
    HttpClient.addParam(localStringBuffer, "page", String.valueOf(this.page));
    HttpResult localHttpResult = HttpClient.post(str1, localStringBuffer.toString());
     if (localHttpResult.code == 0)
     {
       if (((localHttpResult.body.indexOf("<set_box>") != -1) && (localHttpResult.body.indexOf("<no1>") != -1) && (localHttpResult.body.indexOf("<no3>") != -1) && (localHttpResult.body.indexOf("<del_done>") != -1) && (localHttpResult.body.indexOf("<no" + str2 + ">1</no" + str2) != -1)) != false)
       {
         AppUtils.runOnUi(this.layout.getContext(), new SmsDeleteSuccessRunnable(this));
       }
       else if (AppUtils.isLoginPage(localHttpResult.body)) {
         Intent localIntent = new Intent();
         localIntent.setAction("com.sydalia.webserver.auth.lost");
         this.layout.getContext().sendBroadcast(localIntent);
       }
       else {
         NotifactionLayout.postListUpdate(this.layout);
       }
     }
     else NotifactionLayout.postListUpdate(this.layout);
   }
}
