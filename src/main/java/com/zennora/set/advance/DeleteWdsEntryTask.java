/*
 * Deletes one WDS entry on the router from a worker thread and hands the outcome to the UI thread.
 * A login-page reply queues an auth-lost toast and sends the auth-lost broadcast. Every other
 * outcome, failed requests included, queues a reload of the entry list.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class DeleteWdsEntryTask
  implements Runnable
{
  final SetWDSLayout wdsLayout;
  private final int index;
  
  DeleteWdsEntryTask(SetWDSLayout layout, int index)
  {
    this.wdsLayout = layout;
    this.index = index;
  }
  
  public final void run()
  {
    String url;
    // A slash is added only when the base URL lacks one, so the path never doubles it or drops it.
    if (MainActivity.getBaseUrl().endsWith("/"))
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wxml/wds_del.xml").toString();
    else
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wxml/wds_del.xml").toString();
    StringBuffer buffer = new StringBuffer();
    // the first five entries are on page 0, the rest on page 1
    if (this.index < 5)
    {
      // Page 0 numbers entries from 1: index 2 sends no3=3.
      String number = String.valueOf(1 + this.index);
      HttpClient.appendParam(buffer, "page", "0");
      HttpClient.appendRawParam(buffer, "no" + number, number);
    }
    else
    {
      // Page 1 numbers entries from 0: index 7 sends no2=2, and index 5 sends no0=0.
      String number = String.valueOf(-5 + this.index);
      HttpClient.appendParam(buffer, "page", "1");
      HttpClient.appendRawParam(buffer, "no" + number, number);
    }
    HttpResult result = HttpClient.post(url, buffer.toString());
    if ((result.code == 0) && (AppUtils.isLoginPage(result.body)))
    {
      ((Activity)this.wdsLayout.getContext()).runOnUiThread(new DeleteAuthLostTask(this));
      Intent intent = new Intent();
      intent.setAction("com.sydalia.webserver.auth.lost");
      this.wdsLayout.getContext().sendBroadcast(intent);
      return;
    }
    ((Activity)this.wdsLayout.getContext()).runOnUiThread(new RefreshWdsTask(this));
  }
}
