/*
 * Background job that GETs the DHCP settings XML from the device base URL and pushes the result to
 * the UI thread. A 200 reply containing <ip>, <submask> and <enable> is parsed into six values for
 * DhcpApplyRunnable, followed by a 500 ms pause and dialog dismissal. A 200 reply without those
 * tags is reported only by broadcast: as lost authentication for a login page, as a data failure
 * otherwise. A non-200 status or any exception posts DhcpFetchFailedRunnable.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class DhcpFetchTask
  implements Runnable
{
  final SetDHCPLayout layout;

  DhcpFetchTask(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void run()
  {
	  int dataFlag = 0;
      try
      {   
          // The path has no leading slash, so the base URL must end with "/".
          HttpGet request = AppUtils.createHttpGet(MainActivity.getBaseUrl() + "mark_set_dhcp.w.xml");
          HttpClient httpClient = AppUtils.createDefaultHttpClient();
          HttpResponse response = httpClient.execute(request);

          // A non-200 status is reported as a fetch failure.
          if (response.getStatusLine().getStatusCode() == 200){
              String returnxml = EntityUtils.toString(response.getEntity());
              // Only these three tags are required; <start>, <end> and <time> are extracted
              // without a presence check.
              if(returnxml.indexOf("<ip>") != -1 && returnxml.indexOf("<submask>") != -1
          			&& returnxml.indexOf("<enable>") != -1)
          	  {
        		  dataFlag = 1;
        		  final String ip = AppUtils.extractTagValue(returnxml, "<ip>", "</ip>");
        		  final String submask = AppUtils.extractTagValue(returnxml, "<submask>", "</submask>");
        		  final String enable = AppUtils.extractTagValue(returnxml, "<enable>", "</enable>");
        		  final String start = AppUtils.extractTagValue(returnxml, "<start>", "</start>");
        		  final String end = AppUtils.extractTagValue(returnxml, "<end>", "</end>");
        		  final String time = AppUtils.extractTagValue(returnxml, "<time>", "</time>");
 
             	((Activity)layout.getContext()).runOnUiThread(new DhcpApplyRunnable(this, ip, submask, enable, start, end, time));
          	  }

              // This branch posts nothing to the UI thread, so no dialog is dismissed here.
              if( dataFlag == 0){
            	  if(AppUtils.isLoginPage(returnxml))
            	  {
            		  Intent mIntent = new Intent();
            		  mIntent.setAction("com.sydalia.webserver.auth.lost");
            		  layout.getContext().sendBroadcast(mIntent);
            	  }
            	  else
            	  {
            		  Intent mIntent = new Intent();
            		  mIntent.setAction("com.sydalia.fail.get.data");
            		  layout.getContext().sendBroadcast(mIntent);
            	  }
              }else{
            	  // An interruption here is caught below and posts the failure runnable, even
            	  // though the settings were already applied.
            	  Thread.sleep(500L);
            	  ((Activity)this.layout.getContext()).runOnUiThread(new DhcpHideLoadingRunnable(this));
              }
          } else {
              ((Activity)this.layout.getContext()).runOnUiThread(new DhcpFetchFailedRunnable(this));
          }
      } catch (Exception e) {
          e.printStackTrace();
          ((Activity)this.layout.getContext()).runOnUiThread(new DhcpFetchFailedRunnable(this));
      }
  }
}
