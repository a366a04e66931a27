/*
 * Runs a Wi-Fi site survey on a worker thread, posting page=N&scan=1 to wifi_survey.xml one page
 * at a time and collecting every access point into one list. The first page's cnt tag fixes how
 * many pages are read. The full list then goes to SetWDSLayout.postSearchResults.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;

final class WifiSurveyLoadTask
  implements Runnable
{
  final SetWDSLayout wdsLayout;
  
  WifiSurveyLoadTask(SetWDSLayout layout)
  {
    this.wdsLayout = layout;
  }
  
  public final void run()
  {
    boolean found = false;
    String url;
    if (MainActivity.getBaseUrl().endsWith("/"))
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wxml/wifi_survey.xml").toString();
    else
      url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wxml/wifi_survey.xml").toString();
    ArrayList scanList = new ArrayList();
    int pageCount = 0;
    int page = 0;
    while (true)
    {
      HttpResult result = HttpClient.post(url, "page=" + String.valueOf(page) + "&scan=1");
      if (result.code == 0)
      {
        String body = result.body;
        // These are plain substrings, not tags. Once page 0 passes, found stays true, so later
        // pages skip this check.
        if ((body.indexOf("cnt") != -1) && (body.indexOf("ssid") != -1) && (body.indexOf("mac") != -1))
          found = true;
        if (!found)
        {
          ((Activity)this.wdsLayout.getContext()).runOnUiThread(new HideSurveyProgressTask(this));
          if (AppUtils.isLoginPage(body))
          {
            Intent intent = new Intent();
            intent.setAction("com.sydalia.webserver.auth.lost");
            this.wdsLayout.getContext().sendBroadcast(intent);
          }
          else
          {
            ((Activity)this.wdsLayout.getContext()).runOnUiThread(new SurveyFetchFailedTask(this));
          }
        }
        else
        {
          // the page count is read from the first page
          if (page == 0)
            pageCount = (Integer.valueOf(AppUtils.extractTagValue(body, "<cnt>", "</cnt>")).intValue() + 4) / 5;
          // Each page's entries are parsed into the same scanList, so the results span all pages
          // read.
          ApScanResult.parseScanList(scanList, body);
          page++;
          // Rounded up: a cnt of 12 gives 3, so pages 0 to 2 are read. Any cnt of 5 or below
          // stops after page 0.
          if (page < pageCount)
            continue;
          // postSearchResults hands the list to the UI thread.
          SetWDSLayout.postSearchResults(this.wdsLayout, scanList);
        }
        return;
      }
      ((Activity)this.wdsLayout.getContext()).runOnUiThread(new SurveyNetworkErrorTask(this));
      // A failed request on any page queues SurveyNetworkErrorTask and returns, so entries parsed
      // from earlier pages are never posted.
      return;
    }
  }
}
