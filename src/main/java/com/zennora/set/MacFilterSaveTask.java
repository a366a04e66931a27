/*
 * Background job that posts the MAC filter mode and MAC list to the router's set_mac endpoint as a
 * UTF-8 form and reports the outcome on the UI thread. A 200 reply that is not a login page
 * updates SettingCache and posts SaveResultRunnable(true). A login page shows the auth-lost toast,
 * sends the broadcast and returns. An exception posts the lost-connection step and returns. Any
 * other status posts SaveResultRunnable(false).
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class MacFilterSaveTask implements Runnable {
	final SettingMacFilterSetting setting;

	MacFilterSaveTask(SettingMacFilterSetting macFilter) {
		setting = macFilter;
	}

	@Override
	public final void run() {
		boolean succeeded = false;
		try {
			HttpPost post = AppUtils.createHttpPost(String.valueOf(MainActivity.getBaseUrl()) + "/wxml/set_mac.xml");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The mode is sent as the spinner position; for example, position 1 sends "1".
			String modeStr = String.valueOf(setting.filterModeSpinner.getSelectedItemPosition());
			params.add(new BasicNameValuePair("mode", modeStr));
			boolean skipRest = false;
			// MACs are sent as mac0, mac1 and so on in list order, stopping at the first "xx-kk"
			// entry. For [A, B, xx-kk, C], only mac0=A and mac1=B are sent.
			for (int i = 0; i < setting.macAddresses.size()
					&& !skipRest; i++) {
				String mac = (String) setting.macAddresses.get(i);
				if (mac.equals("xx-kk")) {
					skipRest = true;
				} else {
					String paramName = "mac" + String.valueOf(i);
					params.add(new BasicNameValuePair(paramName, mac));
				}
			}
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
			post.setEntity(entity);
			HttpClient client = AppUtils.createDefaultHttpClient();
			HttpResponse response = client.execute(post);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String body = EntityUtils.toString(response.getEntity(), "UTF-8");
				if (AppUtils.isLoginPage(body)) {
					Activity activity = (Activity) setting.getContext();
					activity.runOnUiThread(new AuthLostToastRunnable(this));
					Intent broadcast = new Intent();
					broadcast.setAction("com.sydalia.webserver.auth.lost");
					setting.getContext().sendBroadcast(broadcast);
					return;
				}
				// SettingCache.mode is updated only when the reply contains mode 1. The MAC list
				// is cached for every 200 reply that is not a login page.
				String check = "<mode>1</mode>";
				if (body.indexOf(check) != -1) {
					SettingCache.mode = modeStr;
				}
				SettingCache.macAddresses = setting.macAddresses;
				succeeded = true;
			}
		} catch (Exception e) {
			Activity activity = (Activity) setting.getContext();
			activity.runOnUiThread(new ConnectLostToastRunnable(this));
			return;
		}
		Activity activity = (Activity) setting.getContext();
		activity.runOnUiThread(new SaveResultRunnable(this, succeeded));
	}
}
