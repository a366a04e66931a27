/*
 * Loads the WDS status from the router on a worker thread by posting page 0 and page 1 of wds.xml
 * and joining both replies. When the joined text holds the wifi, mode, state and cnt tags,
 * ShowWdsDataTask shows it and the progress dialog closes 500 ms later.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class WdsLoadTask
  implements Runnable
{
  final SetWDSLayout wdsLayout;
  
  WdsLoadTask(SetWDSLayout layout)
  {
    this.wdsLayout = layout;
  }
  
  public final void run()
  {
    String url;
    if (MainActivity.getBaseUrl().endsWith("/"))
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wxml/wds.xml").toString();
    else
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wxml/wds.xml").toString();
    // both pages are fetched and joined into one text
    String body = "";
    HttpResult firstPage = HttpClient.post(url, "page=0");
    // A failed first page leaves body empty, and the load carries on with page 1 alone.
    if (firstPage.code == 0)
      body = new StringBuilder(String.valueOf("")).append(firstPage.body).toString();
    HttpResult secondPage = HttpClient.post(url, "page=1");
    if (secondPage.code == 0)
      body = new StringBuilder(String.valueOf(body)).append(secondPage.body).toString();
    // Only the second request's code decides success. A failed second page goes to
    // WdsLoadFailedTask even when page 0 arrived.
    if (secondPage.code == 0)
    {
      boolean found = false;
      // The check runs on the joined text, so the four tags may be split across the two pages.
      if ((body.indexOf("<wifi>") != -1) && (body.indexOf("<mode>") != -1) && (body.indexOf("<state>") != -1)
          && (body.indexOf("<cnt>") != -1))
      {
        ((Activity)this.wdsLayout.getContext()).runOnUiThread(new ShowWdsDataTask(this, body));
        found = true;
      }
      if (!found)
      {
        // Either broadcast ends the task without queuing HideWdsProgressTask.
        if (AppUtils.isLoginPage(body))
        {
          Intent intent = new Intent();
          intent.setAction("com.sydalia.webserver.auth.lost");
          this.wdsLayout.getContext().sendBroadcast(intent);
        }
        else
        {
          Intent intent = new Intent();
          intent.setAction("com.sydalia.fail.get.data");
          this.wdsLayout.getContext().sendBroadcast(intent);
        }
        return;
      }
      try
      {
        Thread.sleep(500L);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      ((Activity)this.wdsLayout.getContext()).runOnUiThread(new HideWdsProgressTask(this));
      return;
    }
    ((Activity)this.wdsLayout.getContext()).runOnUiThread(new WdsLoadFailedTask(this));
  }
}
