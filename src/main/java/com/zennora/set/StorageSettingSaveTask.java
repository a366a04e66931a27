/*
 * Saves the storage settings in the background. run builds a form body with the escaped username
 * and password, adding mode and reboot=0 when the spinner position differs from the loaded mode,
 * and posts it through HttpClient to wxml/set_sd.xml. A login page leads to
 * StorageAuthLostRunnable and an auth-lost broadcast. The save succeeds when the reply confirms
 * user and password, and mode too when mode was sent. On success, a change involving mode 0
 * resends the body with reboot=1, and StorageSaveResultRunnable then reports. Other outcomes call
 * showNetworkError.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class StorageSettingSaveTask implements Runnable {
    final SettingStorageSetting settings;

    StorageSettingSaveTask(SettingStorageSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}
	
	public void run() 
	{
		final String url; 
		// A slash is added only when the base URL lacks one, so a base ending in "/" does not
		// produce a double slash.
		if (MainActivity.getBaseUrl().endsWith("/") == true)
			url = MainActivity.getBaseUrl() + "wxml/set_sd.xml";
		else
			url = MainActivity.getBaseUrl() + "/wxml/set_sd.xml";
		StringBuffer param = new StringBuffer();
		
		HttpClient.appendParam(param, "r_user", AppUtils.escapeUrlParam(settings.usernameInput.getText().toString()));
		HttpClient.appendRawParam(param, "r_pwd", AppUtils.escapeUrlParam(settings.passwordInput.getText().toString()));
		int currentMode = -1;
		try 
		{
			// A null or non-numeric storageUsername keeps -1, so any selected position counts as a
			// change and mode is sent.
			currentMode = Integer.valueOf(settings.storageUsername);
		} catch (Exception e) {}
		int mode = settings.storageModeSpinner.getSelectedItemPosition();
		if (mode != currentMode)
		{
			// Positions above 2 still add reboot=0 but send no mode field.
			if (mode == 0)
			{
				HttpClient.appendRawParam(param, "mode", "0");
			}
			else if (mode == 1)
			{
				HttpClient.appendRawParam(param, "mode", "1");
			}
			else if (mode == 2)
			{
				HttpClient.appendRawParam(param, "mode", "2");
			}
			
			
			HttpClient.appendRawParam(param, "reboot", "0");
		}
		
		HttpResult result = HttpClient.post(url, param.toString());
		
		boolean success = false;
		// Only statusCode 0 is handled as a reply; any other value goes to showNetworkError.
		if (result.statusCode == 0)
		{
			String content = result.body;
			if (AppUtils.isLoginPage(content))
			{
				((Activity)settings.getContext()).runOnUiThread(new StorageAuthLostRunnable(this));

				Intent intent = new Intent();
				intent.setAction("com.sydalia.webserver.auth.lost");
				settings.getContext().sendBroadcast(intent);
				return;
			}
			
			if (content.indexOf("<ruser>1</ruser") != -1 &&
					content.indexOf("<rpwd>1</rpwd>") != -1)
			{
				if (param.toString().indexOf("&mode=") == -1)
				{
					success = true;
				}
				else if (content.indexOf("<mode>1</mode>") != -1)
				{
					success = true;
				}
			}
			
			if (success)
			{
				// For example, loaded mode "2" and a pick of 0 first sends mode=0&reboot=0, then
				// resends the body with reboot=1. If mode was not sent but the loaded mode is "0",
				// the body has no reboot=0, so it is resent unchanged.
				if (mode == 0 || settings.storageUsername.equals("0"))
				{
					HttpClient.post(url, param.toString().replace("reboot=0", "reboot=1"));
				}
             	
				((Activity)settings.getContext()).runOnUiThread(new StorageSaveResultRunnable(this, success));
			}
			else
			{
				HttpClient.showNetworkError(settings.getContext());
			}
		}
		else
		{
			HttpClient.showNetworkError(settings.getContext());
		}
	}
}
