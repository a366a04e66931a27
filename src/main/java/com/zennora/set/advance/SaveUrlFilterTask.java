/*
 * Sends the layout's URL filter settings to the router on a worker thread and reports the reply.
 * The checkbox state sets the enable flag and decides how list entries become the url0 to url9
 * parameters posted to set_url.xml. A login-page reply triggers the auth-lost toast and broadcast.
 * A failed request, or a reply with no enable tag, shows a network error. Anything else goes to
 * SaveResultTask.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class SaveUrlFilterTask
  implements Runnable
{
  final SetURLFilterLayout urlFilterLayout;
  
  SaveUrlFilterTask(SetURLFilterLayout layout)
  {
    this.urlFilterLayout = layout;
  }
  
  public final void run()
  {
    // This becomes true only when the reply contains <enable>1</enable>; it is the success flag
    // that SaveResultTask receives.
    boolean enabled = false;
    String url;
    if (MainActivity.getBaseUrl().endsWith("/"))
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wxml/set_url.xml").toString();
    else
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wxml/set_url.xml").toString();
    StringBuffer buffer = new StringBuffer();
    if (this.urlFilterLayout.enableCheckBox.isChecked())
    {
      HttpClient.appendParam(buffer, "enable", "1");
      // At most ten entries, url0 to url9, are read; an eleventh list item is ignored.
      for (int k = 0; (k < this.urlFilterLayout.urlList.size()) && (k <= 9); k++)
      {
        // Keys keep the list index, so [a, xx-kk, b] sends url0=a and url2=b, with no url1.
        String key = "url" + String.valueOf(k);
        // "xx-kk" entries are left out of the request
        if (!((String)this.urlFilterLayout.urlList.get(k)).equals("xx-kk"))
          HttpClient.appendRawParam(buffer, key, AppUtils.escapeUrlParam((String)this.urlFilterLayout.urlList.get(k)));
      }
    }
    else
    {
      HttpClient.appendParam(buffer, "enable", "0");
      // When disabled, all ten keys are always sent. Only indexes below the list size carry
      // values: with 3 entries, url0 to url2 are filled and url3 to url9 go empty.
      for (int i = 0; i < 10; i++)
      {
        if (i < this.urlFilterLayout.urlList.size())
        {
          String index = String.valueOf(i);
          // Here xx-kk is sent as an empty value instead of being left out.
          String value = ((String)this.urlFilterLayout.urlList.get(i)).equals("xx-kk") ? "" : (String)this.urlFilterLayout.urlList.get(i);
          HttpClient.appendRawParam(buffer, "url" + index, AppUtils.escapeUrlParam(value));
        }
        else
        {
          HttpClient.appendRawParam(buffer, "url" + String.valueOf(i), "");
        }
      }
    }
    HttpResult result = HttpClient.post(url, buffer.toString());
    if (result.code == 0)
    {
      String body = result.body;
      if (AppUtils.isLoginPage(body))
      {
        ((Activity)this.urlFilterLayout.getContext()).runOnUiThread(new SaveAuthLostTask(this));
        Intent intent = new Intent();
        intent.setAction("com.sydalia.webserver.auth.lost");
        this.urlFilterLayout.getContext().sendBroadcast(intent);
        return;
      }
      // A reply whose enable tag holds anything other than 1 reaches SaveResultTask with false. A
      // reply with no enable tag at all gets a network error instead.
      if (body.indexOf("<enable>1</enable>") != -1)
      {
        enabled = true;
      }
      else if (AppUtils.extractXmlTagValue(body, "enable") == null)
      {
        HttpClient.showNetworkError(this.urlFilterLayout.getContext());
        return;
      }
      ((Activity)this.urlFilterLayout.getContext()).runOnUiThread(new SaveResultTask(this, enabled));
      return;
    }
    HttpClient.showNetworkError(this.urlFilterLayout.getContext());
  }
}
