/*
 * Loads the storage settings in the background. run GETs mark_set_sd.w.xml appended to the base
 * URL and accepts the reply only when all six expected tags are present. It then stores the rlogin
 * credentials in SettingCache and sends the four display values to the UI thread through
 * StorageSettingApplyRunnable. After a 500 ms pause it posts HideStorageProgressRunnable. A 200
 * reply with a tag missing becomes an auth-lost broadcast if it is a login page, or a
 * fail-get-data broadcast otherwise.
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

final class StorageSettingLoadTask  implements Runnable {
	
    final SettingStorageSetting settings;

    StorageSettingLoadTask(SettingStorageSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}
	
	public void run()
	{
		try
		{
			HttpGet request = AppUtils.createHttpGet(MainActivity.getBaseUrl() + "mark_set_sd.w.xml");
			HttpResponse httpResponse = AppUtils.createDefaultHttpClient().execute(request);
			// A non-200 status is reported the same way as an exception.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
			{
				boolean isSuccess = false;
				String content = EntityUtils.toString(httpResponse.getEntity());
				// the response holds login credentials, so only its size is logged
				Log.v("XX", "storage : \n" + content.length());
				// Only opening tags are tested here. Each value is then cut out with
				// extractTagValue between its opening and closing tags.
				if (content.indexOf("<rlogin_username>") != -1 &&
						content.indexOf("<rlogin_pwd>") != -1 &&
						content.indexOf("<wan_ip>") != -1 &&
						content.indexOf("<usb_st>") != -1 &&
						content.indexOf("<sd_st>") != -1 &&
						content.indexOf("<sd_mode>") != -1)
				{
					SettingCache.rloginUsername = AppUtils.extractTagValue(content, "<rlogin_username>", "</rlogin_username>");
					SettingCache.rloginPwd = AppUtils.extractTagValue(content, "<rlogin_pwd>", "</rlogin_pwd>");
					
					// The display values go to the UI thread instead of being applied here,
					// because Android views may only be touched from that thread.
					String sdStatus = AppUtils.extractTagValue(content, "<sd_st>", "</sd_st>");
					String usbStatus = AppUtils.extractTagValue(content, "<usb_st>", "</usb_st>");
					String wanIp = AppUtils.extractTagValue(content, "<wan_ip>", "</wan_ip>");
					String sdModemode = AppUtils.extractTagValue(content, "<sd_mode>", "</sd_mode>");
					
					((Activity)settings.getContext()).runOnUiThread(
							new StorageSettingApplyRunnable(this, 
	                             sdStatus, usbStatus, wanIp, sdModemode));
					
					isSuccess = true;
				}
				
				
				// isLoginPage is checked only for replies with a missing tag, so a complete reply
				// is never treated as a lost session.
				if (isSuccess == false)
				{
					if (AppUtils.isLoginPage(content))
					{
						// These broadcasts go out from the worker thread with no toast and no
						// dialog dismissal, unlike StorageLoadFailedRunnable.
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
					// thread runs it after the values are applied.
					Thread.sleep(500);
					((Activity)settings.getContext()).runOnUiThread(new HideStorageProgressRunnable(this));
				}
			}
			else
			{
				((Activity)settings.getContext()).runOnUiThread(new StorageLoadFailedRunnable(this));
			}
		}
		catch (Exception e)
		{
			// This also catches an interrupted sleep. In that case a failure is reported even
			// though the values were already posted.
			e.printStackTrace();
			((Activity)settings.getContext()).runOnUiThread(new StorageLoadFailedRunnable(this));
		}
	}
}
