/*
 * Background job that GETs the router's SMS settings, stores the report and delete values in
 * SettingCache and posts SmsRefreshRunnable to the setting's activity. After 500 ms it posts
 * SmsHideLoadingRunnable. A body missing either tag that is a login page sends the auth-lost
 * broadcast instead. A non-200 status or any exception posts ShowDataFailedRunnable.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class SmsFetchTask implements Runnable {
	final SettingSMSSetting setting;

	SmsFetchTask(SettingSMSSetting smsSetting) {
		setting = smsSetting;
	}

	@Override
	public final void run() {
		try {
			HttpGet getRequest = AppUtils.createHttpGet(String.valueOf(MainActivity.getBaseUrl()) + "mark_set_sms.w.xml");
			HttpClient client = AppUtils.createDefaultHttpClient();
			HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			boolean parsedOk = false;
			if (statusCode == 200) {
				String body = EntityUtils.toString(response.getEntity());
				// Both <report> and <del> must be present before SettingCache is changed.
				if (body.indexOf("<report>") != -1 && body.indexOf("<del>") != -1) {
					SettingCache.reportSms = AppUtils.extractTagValue(body, "<report>", "</report>");
					SettingCache.deleteSms = AppUtils.extractTagValue(body, "<del>", "</del>");
					Activity activity = (Activity) setting.getContext();
					activity.runOnUiThread(new SmsRefreshRunnable(this));
					parsedOk = true;
				}
				// An unrecognised body that is not a login page still hides the loading dialog,
				// without any refresh.
				if (!parsedOk && AppUtils.isLoginPage(body)) {
					Intent broadcast = new Intent();
					broadcast.setAction("com.sydalia.webserver.auth.lost");
					setting.getContext().sendBroadcast(broadcast);
				} else {
					Thread.sleep(500L);
					Activity activity = (Activity) setting.getContext();
					activity.runOnUiThread(new SmsHideLoadingRunnable(this));
				}
			} else {
				Activity activity = (Activity) setting.getContext();
				activity.runOnUiThread(new ShowDataFailedRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Activity activity = (Activity) setting.getContext();
			activity.runOnUiThread(new ShowDataFailedRunnable(this));
		}
	}
}
