/*
 * Saves the SMS report and auto-delete flags in the background. run posts them as a UTF-8 form to
 * /wxml/set_sms.xml under the base URL, reads the reply and updates SettingCache. If the reply is
 * a login page, it posts AuthLostToastRunnable2 to the UI thread, broadcasts auth-lost and
 * returns. Every other path ends by posting SmsSaveResultRunnable with the success flag. Network
 * work happens inside run, and UI effects go through runOnUiThread.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class SmsSettingSaveTask implements Runnable {
	
    final SettingSMSSetting settings;

    SmsSettingSaveTask(SettingSMSSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}
	
	public void run() 
	{
		boolean success = false;
		try
		{
			HttpPost request = AppUtils.createHttpPost(MainActivity.getBaseUrl() + "/wxml/set_sms.xml");
			List <NameValuePair> param =new ArrayList <NameValuePair>();
			String reportValue = null;
			// A checked disable box sends 0 and an unchecked one sends 1. For example, report
			// disabled and delete enabled gives the body report=0&del=1.
			if (settings.reportDisableButton.isChecked() == true)
				reportValue = "0";
			else 
				reportValue = "1";
				

			param.add(new BasicNameValuePair("report", reportValue));
			
			String delValue = null;
			if (settings.autoDeleteDisableButton.isChecked() == true)
				delValue = "0";
			else
				delValue = "1";
			param.add(new BasicNameValuePair("del", delValue));
			
			request.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8)); 
			HttpResponse httpResponse = AppUtils.createDefaultHttpClient().execute(request);
			// Any status other than 200 leaves success false and falls through to the failure
			// toast below.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
			{
				String content = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
				// A login page means the session is gone. The return skips SmsSaveResultRunnable,
				// so no result toast follows the auth-lost one.
				if (AppUtils.isLoginPage(content))
				{
					((Activity)settings.getContext()).runOnUiThread(new AuthLostToastRunnable2(this));

					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					settings.getContext().sendBroadcast(intent);
					return;
				}
				
				{
					// Each cache field changes only when the reply echoes 1 for that key. Even so,
					// success becomes true for any 200 reply that is not a login page.
					if (content.indexOf("<report>1</report>") != -1)
					{
						SettingCache.reportSms = reportValue;
					}
					
					if (content.indexOf("<del>1</del>") != -1)
					{
						SettingCache.deleteSms = delValue;
					}
					
					success = true;
				}
			}
		}
		catch (Exception e)
		{
			// Network and encoding errors are only logged. success stays false, and the failure
			// result is still posted below.
			e.printStackTrace();
		}
		
		((Activity)settings.getContext()).runOnUiThread(new SmsSaveResultRunnable(this, success));
	}
    
} // end class
