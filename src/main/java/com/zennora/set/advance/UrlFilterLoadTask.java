/*
 * Fetches the router's URL filter page on a worker thread and feeds it to the layout on the UI
 * thread. A reply holding the dsc, enable and url_filter tags is applied, and the progress dialog
 * closes half a second later.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;

final class UrlFilterLoadTask
  implements Runnable
{
  final SetURLFilterLayout urlFilterLayout;
  
  UrlFilterLoadTask(SetURLFilterLayout layout)
  {
    this.urlFilterLayout = layout;
  }
  
  public final void run()
  {
    String url;
    if (MainActivity.getBaseUrl().endsWith("/"))
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("mark_set_url.w.xml").toString();
    else
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/mark_set_url.w.xml").toString();
    HttpResult result = HttpClient.get(url);
    if (result.code == 0)
    {
      String body = result.body;
      boolean found = false;
      // All three tags must appear. The reply then travels whole in holder.name, while only the
      // enable value is passed as text.
      if ((body.indexOf("<dsc>") != -1) && (body.indexOf("<enable>") != -1) && (body.indexOf("<url_filter>") != -1))
      {
        String enableValue = AppUtils.extractTagValue(body, "<enable>", "</enable>");
        ContextHolder holder = new ContextHolder();
        holder.name = body;
        ((Activity)this.urlFilterLayout.getContext()).runOnUiThread(new UrlFilterApplyTask(this, holder, enableValue));
        found = true;
      }
      // A login page sends the auth-lost broadcast and returns without queuing HideProgressTask.
      if ((!found) && (AppUtils.isLoginPage(body)))
      {
        Intent intent = new Intent();
        intent.setAction("com.sydalia.webserver.auth.lost");
        this.urlFilterLayout.getContext().sendBroadcast(intent);
        return;
      }
      try
      {
        // Both applied replies and unrecognised non-login replies reach this point; both wait 500
        // ms, then close the progress dialog.
        Thread.sleep(500L);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      ((Activity)this.urlFilterLayout.getContext()).runOnUiThread(new HideProgressTask(this));
      return;
    }
    ((Activity)this.urlFilterLayout.getContext()).runOnUiThread(new UrlFilterLoadFailedTask(this));
  }
}
