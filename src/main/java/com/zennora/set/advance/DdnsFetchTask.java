/*
 * Background job that loads the DDNS settings XML from the device base URL and routes the outcome
 * to the UI thread. A response that contains all eight expected tags is applied through
 * DdnsApplyRunnable, and after a half-second pause the loading dialogs are dismissed. An
 * incomplete response is reported only by broadcast: as lost authentication if it looks like a
 * login page, otherwise as a data failure. A nonzero HttpResult code posts DdnsFetchFailedRunnable
 * instead. The layout's context must be an Activity for these posts to work.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;

final class DdnsFetchTask
  implements Runnable
{
  final SetDDNSLayout layout;
  private final DdnsCallback callback;

  DdnsFetchTask(SetDDNSLayout layout, DdnsCallback callback)
  {
    this.layout = layout;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    String dataUrl = MainActivity.getBaseUrl();
    // Prevents a doubled or missing slash: a base ending in "/" gets "mark_set_ddns.w.xml"
    // appended directly, and any other base gets "/mark_set_ddns.w.xml".
    String urlPath = dataUrl.endsWith("/")
        ? new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("mark_set_ddns.w.xml").toString()
        : new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/mark_set_ddns.w.xml").toString();
    // Stays 0 unless every tag check passes; 1 selects the apply-then-dismiss path.
    int dataFlag = 0;
    HttpResult httpResult = HttpClient.fetch(urlPath);

    int isConnectFlag = httpResult.code;
    // Code 0 from HttpClient.fetch is treated as success; any other code goes to the failure
    // toast.
    if (isConnectFlag == 0)
    {
      String xml = httpResult.content;
      // every expected DDNS tag has to be present in the response
      String isPermitTag = xml.indexOf("<dsc>") == -1 ? "<dsc>": "ddns_enable";
      String isPermitTag1 = xml.indexOf("<ddns_enable>") == -1 ? "<ddns_enable>" : "server";
      String isPermitTag2 = xml.indexOf("<server>") == -1 ? "<server>" : "domain";
      String isPermitTag3 = xml.indexOf("<domain>") == -1 ? "<domain>":"ddns_user";
      String isPermitTag4 = xml.indexOf("<ddns_user>") == -1 ? "<ddns_user>" : "ddns_pwd";
      String isPermitTag5 = xml.indexOf("<ddns_pwd>")  == -1 ? "<ddns_pwd>" : "ddns_state";
      String isPermitTag6 = xml.indexOf("<ddns_state>") == -1 ? "<ddns_state>":"ddns_ip_addr";
      String isPermitTag7 = xml.indexOf("<ddns_ip_addr>") == -1 ? "<ddns_ip_addr>" :"</root>";
      // Each check yields the next tag's name when its tag is found and the tag itself when it is
      // absent, so this condition holds only if all eight are present. For example, a response
      // missing only <server> sets isPermitTag2 to "<server>", and dataFlag stays 0.
      if ((isPermitTag.equals("ddns_enable")) && (isPermitTag1.equals("server")) && (isPermitTag2.equals("domain")) && (isPermitTag3.equals("ddns_user")) && (isPermitTag4.equals("ddns_pwd")) && (isPermitTag5.equals("ddns_state")) && (isPermitTag6.equals("ddns_ip_addr")) && (isPermitTag7.equals("</root>"))){
        dataFlag = 1;
      }

      if (dataFlag == 1){
        // Only the enable value is pulled out here; showStatus receives the full XML for the other
        // values.
        String enable = AppUtils.extractTagValue(xml, "<ddns_enable>", "</ddns_enable>");
        ContextHolder con = new ContextHolder();
        con.name = xml;
        ((Activity) this.layout.getContext()).runOnUiThread(new DdnsApplyRunnable(this, xml, enable, callback));
      }

      // On this path only a broadcast is sent; this task dismisses no dialog.
      if (dataFlag == 0) {
        if(AppUtils.isLoginPage(xml)){
          Intent mIntent = new Intent();
          mIntent.setAction("com.sydalia.webserver.auth.lost");
          this.layout.getContext().sendBroadcast(mIntent);
        }else{
          Intent mIntent = new Intent();
          mIntent.setAction("com.sydalia.fail.get.data");
          this.layout.getContext().sendBroadcast(mIntent);
        }
      }else{

        try
          {
            // Delays dismissal by 500 ms on the background thread after the apply runnable has
            // already been posted.
            Thread.sleep(500L);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }

        ((Activity) this.layout.getContext()).runOnUiThread(new DdnsHideLoadingRunnable(this));
      }

    }else{
      ((Activity) this.layout.getContext()).runOnUiThread(new DdnsFetchFailedRunnable(this));
    }
  }
}
