/*
 * Background job that reads the router's MAC filter page into SettingCache. It picks the page by
 * product model and issues a GET. A 200 reply containing the user_cnt, mac_addr and mode tags
 * fills the user count, the parsed user list, the mode and the list of mac_addr values, then posts
 * MacFilterUpdateRunnable. A 200 reply without them broadcasts auth lost and returns if it is the
 * login page, and otherwise posts MacFilterFetchFailedRunnable. Apart from that return, each 200
 * reply then waits half a second and posts MacFilterDismissRunnable. Non-200 replies post
 * MacFilterFetchFailedRunnable, and exceptions post MacFilterErrorRunnable.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.RouterConfig;
import com.zennora.set.SettingCache;
import com.zennora.set.UserEntry;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class MacFilterFetchTask implements Runnable {
	final SettingMacFilterSetting setting;

	MacFilterFetchTask(final SettingMacFilterSetting macFilterSetting) {
		this.setting = macFilterSetting;
	}

	public final void run() {
		int successFlag = 0;
		try {
			String requestUrl = null;
			if (AppUtils.isProdLte()) {
				requestUrl = "http://" + RouterConfig.getIp()
						+ "/mark_set_mac.w.xml";
			} else if (AppUtils.isProd6600()) {
				requestUrl = "http://" + RouterConfig.getIp()
						+ "/mark_set_mac.xml";
			}
			final HttpGet request = AppUtils.createHttpGet(requestUrl);
			final HttpResponse response = AppUtils.createDefaultHttpClient()
					.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				final String body = EntityUtils.toString(response.getEntity());
				if (body.indexOf("<user_cnt>") != -1
						&& body.indexOf("mac_addr") != -1
						&& body.indexOf("<mode>") != -1) {
					SettingCache.userCount = AppUtils.extractTagValue(
							body, "<user_cnt>", "</user_cnt>");
					SettingCache.users = UserEntry
							.parseUserList(body);
					SettingCache.mode = AppUtils.extractTagValue(body,
							"<mode>", "</mode>");
					// The body is placed in a ContextHolder and passed to extractBetween
					// repeatedly. Each non-null result is appended to the new
					// SettingCache.macAddresses list, and the loop stops at the first null.
					final ContextHolder contextHolder = new ContextHolder();
					contextHolder.name = body;
					SettingCache.macAddresses = new ArrayList();
					new ArrayList();
					final ArrayList macAddresses = SettingCache.macAddresses;
					while (true) {
						final String value = AppUtils.extractBetween(
								contextHolder, "<mac_addr>",
								"</mac_addr>");
						if (value == null) {
							break;
						}
						macAddresses.add(value);
					}
					((Activity) this.setting.getContext())
							.runOnUiThread(new MacFilterUpdateRunnable(
									this));
					successFlag = 1;
				}
				if (successFlag == 0) {
					if (AppUtils.isLoginPage(body)) {
						final Intent intent = new Intent();
						intent.setAction("com.sydalia.webserver.auth.lost");
						this.setting.getContext()
								.sendBroadcast(intent);
						return;
					}
					((Activity) this.setting.getContext())
							.runOnUiThread(new MacFilterFetchFailedRunnable(
									this));
				}
				Thread.sleep(500L);
				((Activity) this.setting.getContext())
						.runOnUiThread(new MacFilterDismissRunnable(
								this));
			} else {
				((Activity) this.setting.getContext())
						.runOnUiThread(new MacFilterFetchFailedRunnable(
								this));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			((Activity) this.setting.getContext())
					.runOnUiThread(new MacFilterErrorRunnable(
							this));
		}
	}
}
