/*
 * Loads the Wi-Fi settings in the background. run GETs mark_set_wifi.w.xml under the base URL and
 * accepts the reply when the ssid, ch, brd and key tags appear. It stores ssid, secMode, encType,
 * wifiKey, broadcast and channel in SettingCache and passes secMode to appSettings. It then posts
 * ind, mode, max and save to WifiSettingApplyRunnable, waits 500 ms and posts
 * HideWifiProgressRunnable. A 200 reply missing a tag becomes an auth-lost or fail-get-data
 * broadcast, depending on isLoginPage.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class WifiSettingLoadTask  implements Runnable  
{
    final SettingWifiSetting settings;

    WifiSettingLoadTask(SettingWifiSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}

	public void run()
	{
		try
		{
			HttpGet request = AppUtils.createHttpGet(MainActivity.getBaseUrl() + "mark_set_wifi.w.xml");
			HttpResponse httpResponse = AppUtils.createDefaultHttpClient().execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
			{
				boolean isSuccess = false;
				String content = EntityUtils.toString(httpResponse.getEntity());
				if (content.indexOf("<ssid>") != -1 &&
						content.indexOf("<ch>") != -1 &&
						content.indexOf("<brd>") != -1 &&
						content.indexOf("<key>") != -1 &&
						content.indexOf("<ch>") != -1)
				{
					SettingCache.ssid = AppUtils.extractTagValue(content, "<ssid>", "</ssid>");
					
					// enc_type is read by fixed position: character 0 becomes secMode and
					// character 2 becomes encType. For example, "2,4" gives secMode "2" and
					// encType "4". A value shorter than three characters throws and ends in
					// WifiLoadFailedRunnable.
					String encTypeStr = AppUtils.extractTagValue(content, "<enc_type>", "</enc_type>");
					SettingCache.secMode = encTypeStr.substring(0, 1);
					SettingCache.encType = encTypeStr.substring(2, 3);
					
					SettingCache.wifiKey = AppUtils.extractTagValue(content, "<key>", "</key>");
					SettingCache.broadcast = AppUtils.extractTagValue(content, "<brd>", "</brd>");
					SettingCache.channel = AppUtils.extractTagValue(content, "<ch>", "</ch>");
					
					// The local named ssid holds the ind tag. With mode, max and save it fills the
					// runnable's four slots in that order, and the runnable passes the first three
					// to showSettings.
					String ssid = AppUtils.extractTagValue(content, "<ind>", "</ind>");
					String mode = AppUtils.extractTagValue(content, "<mode>", "</mode>");
					String max = AppUtils.extractTagValue(content, "<max>", "</max>");
					String save = AppUtils.extractTagValue(content, "<save>", "</save>");
					
					Log.d("AC", "seeting wifi setting + mode = " + SettingCache.secMode);
					// setSecMode runs here on the worker thread, before the apply runnable is
					// posted.
					settings.appSettings.setSecMode(SettingCache.secMode);

					((Activity)settings.getContext()).runOnUiThread(
												new WifiSettingApplyRunnable(this, 	ssid, mode, max, save));
					
					isSuccess = true;
				}
				
				// isLoginPage is checked only when a required tag is missing, so a complete reply
				// is never treated as a lost session.
				if (isSuccess == false)
				{
					if (AppUtils.isLoginPage(content))
					{
						Intent intent = new Intent();
						intent.setAction("com.sydalia.webserver.auth.lost");
						settings.getContext().sendBroadcast(intent);
					}
					
					else
					{
						Intent intent = new Intent();
						intent.setAction("com.sydalia.fail.get.data");
						settings.getContext().sendBroadcast(intent);
					}
				}
				else
				{
					// The hide is posted after the apply runnable from the same thread, so the UI
					// thread runs it after the values are shown.
					Thread.sleep(500);
					((Activity)settings.getContext()).runOnUiThread(new HideWifiProgressRunnable(this));
				}
			}
			else
			{
				((Activity)settings.getContext()).runOnUiThread(new WifiLoadFailedRunnable(this));
			}
		}
		catch (Exception e)
		{
			// Network errors, substring errors and an interrupted sleep all end here. After an
			// interrupted sleep, a failure follows values that were already posted.
			e.printStackTrace();
			((Activity)settings.getContext()).runOnUiThread(new WifiLoadFailedRunnable(this));
		}
	} // end run
  
} // end task class
