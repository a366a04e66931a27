/*
 * Background job that reads the router's basic wireless settings into SettingCache. It picks an
 * XML page by product model and issues a GET. A 200 reply holding all four expected tags stores
 * ssid, security mode, encryption type, Wi-Fi key and login password, then posts
 * BasicUpdateRunnable and, half a second later, BasicFetchDismissRunnable. A 200 reply missing a
 * tag broadcasts auth lost for a login page, or fetch failed otherwise. Any other status or an
 * exception posts BasicFetchFailedRunnable. The setting's context must be an Activity for these
 * casts.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.RouterConfig;
import com.zennora.set.SettingCache;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class BasicFetchTask implements Runnable {
	final SettingBasicSetting setting;

	BasicFetchTask(final SettingBasicSetting basicSetting) {
		this.setting = basicSetting;
	}

	public final void run() {
		int successFlag = 0;
		try {
			String requestUrl = null;
			// If the environment matches neither model, requestUrl stays null and is passed to
			// createHttpGet as is.
			if (AppUtils.environment == ProductModel.prod_6600) {
				requestUrl = "http://" + RouterConfig.getIp()
						+ "/mark_set_basic.xml";
			} else if (AppUtils.environment == ProductModel
					.prod_LTE) {
				requestUrl = "http://" + RouterConfig.getIp()
						+ "/mark_set_basic.w.xml";
			}
			final HttpGet request = AppUtils.createHttpGet(requestUrl);
			final HttpResponse response = AppUtils.createDefaultHttpClient()
					.execute(request);
			// Only a 200 reply is examined; any other status ends in BasicFetchFailedRunnable on the
			// UI thread.
			if (response.getStatusLine().getStatusCode() == 200) {
				final String body = EntityUtils.toString(response.getEntity());
				if (body.indexOf("<ssid>") != -1
						&& body.indexOf("<sec_mode>") != -1
						&& body.indexOf("<wifikey>") != -1
						&& body.indexOf("<loginpwd>") != -1) {
					SettingCache.ssid = AppUtils.extractTagValue(body,
							"<ssid>", "</ssid>");
					final String securityValue = AppUtils.extractTagValue(body,
							"<sec_mode>", "</sec_mode>");
					// Characters 0 and 2 of sec_mode become secMode and encType, so "4,3" gives
					// "4" and "3". A value shorter than three characters throws after ssid is
					// already cached, and the catch then posts BasicFetchFailedRunnable.
					SettingCache.secMode = securityValue.substring(0, 1);
					SettingCache.encType = securityValue.substring(2, 3);
					SettingCache.wifiKey = AppUtils.extractTagValue(body,
							"<wifikey>", "</wifikey>");
					SettingCache.loginPwd = AppUtils.extractTagValue(body,
							"<loginpwd>", "</loginpwd>");
					((Activity) this.setting.getContext())
							.runOnUiThread(new BasicUpdateRunnable(this));
					successFlag = 1;
				}
				if (successFlag == 0) {
					if (AppUtils.isLoginPage(body)) {
						final Intent intent = new Intent();
						intent.setAction("com.sydalia.webserver.auth.lost");
						this.setting.getContext()
								.sendBroadcast(intent);
					} else {
						final Intent intent2 = new Intent();
						intent2.setAction("com.sydalia.fail.get.data");
						this.setting.getContext()
								.sendBroadcast(intent2);
					}
				} else {
					Thread.sleep(500L);
					((Activity) this.setting.getContext())
							.runOnUiThread(new BasicFetchDismissRunnable(this));
				}
			} else {
				((Activity) this.setting.getContext())
						.runOnUiThread(new BasicFetchFailedRunnable(this));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			((Activity) this.setting.getContext())
					.runOnUiThread(new BasicFetchFailedRunnable(this));
		}
	}
}
