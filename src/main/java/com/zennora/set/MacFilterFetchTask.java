/*
 * Background job that loads the router's MAC filter settings over HTTP GET and stores the user
 * count, user list, mode and MAC list in the static SettingCache. It then posts UI-thread steps to
 * the setting's context, which must be an Activity. A recognised body posts
 * MacFilterRefreshRunnable, then HideLoadingRunnable after a 500 ms pause. A login page sends the
 * auth-lost broadcast instead, and a non-200 status or any exception posts FetchFailedRunnable.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.RouterConfig;

final class MacFilterFetchTask implements Runnable {
	final SettingMacFilterSetting setting;

	MacFilterFetchTask(SettingMacFilterSetting macFilter) {
		setting = macFilter;
	}

	@Override
	public final void run() {
		try {
			HttpGet getRequest = AppUtils.createHttpGet("http://" + RouterConfig.getIp() + "/mark_set_mac.w.xml");
			HttpClient client = AppUtils.createDefaultHttpClient();
			HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			boolean parseOk = false;
			if (statusCode == 200) {
				String body = EntityUtils.toString(response.getEntity());
				// All three tags must be present; otherwise the body counts as unrecognised and
				// SettingCache is left unchanged.
				if (body.indexOf("<user_cnt>") != -1 && body.indexOf("mac_addr") != -1 && body.indexOf("<mode>") != -1) {
					SettingCache.userCount = AppUtils.extractTagValue(body, "<user_cnt>", "</user_cnt>");
					SettingCache.users = UserEntry.parseUserList(body);
					SettingCache.mode = AppUtils.extractTagValue(body, "<mode>", "</mode>");
					ContextHolder holder = new ContextHolder();
					holder.name = body;
					SettingCache.macAddresses = new ArrayList<String>();
					new ArrayList<String>();
					ArrayList<String> userMacs = SettingCache.macAddresses;
					while (true) {
						// The loop relies on successive extractBetween calls on the same holder
						// returning successive <mac_addr> values and then null. A "-" value is
						// skipped and not added.
						String value = AppUtils.extractBetween(holder, "<mac_addr>", "</mac_addr>");
						if (value == null)
							break;
						if (value.equals("-"))
							continue;
						userMacs.add(value);
					}
					Activity activity = (Activity) setting.getContext();
					activity.runOnUiThread(new MacFilterRefreshRunnable(this));
					parseOk = true;
				}
				// An unrecognised body that is a login page sends the auth-lost broadcast. Any
				// other body, parsed or not, still hides the loading dialog after 500 ms.
				if (!parseOk && AppUtils.isLoginPage(body)) {
					Intent broadcast = new Intent();
					broadcast.setAction("com.sydalia.webserver.auth.lost");
					setting.getContext().sendBroadcast(broadcast);
				} else {
					Thread.sleep(500L);
					((Activity) setting.getContext()).runOnUiThread(new HideLoadingRunnable(this));
				}
			} else {
				((Activity) setting.getContext()).runOnUiThread(new FetchFailedRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			((Activity) setting.getContext()).runOnUiThread(new FetchFailedRunnable(this));
		}
	}
}
