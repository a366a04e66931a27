/*
 * Background job that loads the storage settings page and, once the response holds every required
 * tag, hands it to the UI thread. On LTE products it stores the remote-login credentials in
 * SettingCache and passes four status values to ApplyStorageStatusRunnable. On 6600 products it
 * first fetches a status XML, prepends it to the reply and passes the whole text to
 * ApplyStorageDataRunnable. A body missing any tag is reported by broadcast, either as a lost
 * session or as a failed fetch. A non-200 status or any exception posts
 * ShowFetchFailedAfterStorageLoad.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.SettingCache;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class LoadStorageSettingTask implements Runnable {
	final SettingStorageSetting settingLayout;

	LoadStorageSettingTask(SettingStorageSetting settingStorageSetting) {
		this.settingLayout = settingStorageSetting;
	}

	public final void run() {
		try {
			String url = null;
			String initialContent = null;
			boolean success = false;
			String str;
			if (AppUtils.isProdLte()) {
				url = MainActivity.getBaseUrl() + "mark_set_sd.w.xml";
			} else if (AppUtils.isProd6600()) {
				// The status XML is prepended to the settings response
				HttpResult result = HttpClient.fetch(MainActivity.getBaseUrl() + "mts_st.xml");
				// Only a statusCode of 0 lets the status content be used; otherwise the settings
				// page alone must carry every required tag.
				if (result.statusCode == 0) {
					initialContent = result.content;
				}
				url = MainActivity.getBaseUrl() + "mark_set_sd.xml";
			}
			HttpGet httpget = AppUtils.createHttpGet(url);
			HttpResponse response = AppUtils.createDefaultHttpClient().execute(httpget);
			if (response.getStatusLine().getStatusCode() == 200) {
				str = EntityUtils.toString(response.getEntity());
				if (initialContent != null) {
					str = initialContent + str;
				}
				// All five common tags must appear, plus <sd_mode> on LTE or <sd_exist> on 6600;
				// for example, a 6600 reply without <sd_exist> fails the check.
				if (str.indexOf("<rlogin_username>") == -1 || str.indexOf("<rlogin_pwd>") == -1 || str.indexOf("<wan_ip>") == -1 || str.indexOf("<usb_st>") == -1 || str.indexOf("<sd_st>") == -1 || (AppUtils.isProdLte() ? str.indexOf("<sd_mode>") : str.indexOf("<sd_exist>")) == -1) {
					success = false;
				} else {
					success = true;
				}
				if (success) {
					if (AppUtils.isProdLte()) {
						// The credentials go into static SettingCache fields rather than onto the
						// layout.
						SettingCache.rloginUsername = AppUtils.extractTagValue(str, "<rlogin_username>", "</rlogin_username>");
						SettingCache.rloginPwd = AppUtils.extractTagValue(str, "<rlogin_pwd>", "</rlogin_pwd>");
						String sdSt = AppUtils.extractTagValue(str, "<sd_st>", "</sd_st>");
						String usbSt = AppUtils.extractTagValue(str, "<usb_st>", "</usb_st>");
						String wanIp = AppUtils.extractTagValue(str, "<wan_ip>", "</wan_ip>");
						String sdMode = AppUtils.extractTagValue(str, "<sd_mode>", "</sd_mode>");
						((Activity) this.settingLayout.getContext()).runOnUiThread(
							new ApplyStorageStatusRunnable(this, sdSt, usbSt, wanIp, sdMode)
						);
					} else if (AppUtils.isProd6600()) {
						AppUtils.runOnUi(
							this.settingLayout.getContext(),
							new ApplyStorageDataRunnable(this, str)
						);
					}
				}
				if (success) {
					// The data runnable was posted before this pause, so the dismissal is posted
					// at least half a second later.
					Thread.sleep(500);
					((Activity) this.settingLayout.getContext()).runOnUiThread(
						new HideLoadingAfterStorageLoad(this)
					);
					return;
				}
				// For an incomplete body the code checks for a login page first; any other body
				// sends the generic fetch-failure broadcast.
				if (AppUtils.isLoginPage(str)) {
					Intent i = new Intent();
					i.setAction("com.sydalia.webserver.auth.lost");
					this.settingLayout.getContext().sendBroadcast(i);
					return;
				}
				Intent intent = new Intent();
				intent.setAction("com.sydalia.fail.get.data");
				this.settingLayout.getContext().sendBroadcast(intent);
			} else {
				((Activity) this.settingLayout.getContext()).runOnUiThread(
					new ShowFetchFailedAfterStorageLoad(this)
				);
			}
		} catch (Exception e) {
			e.printStackTrace();
			((Activity) this.settingLayout.getContext()).runOnUiThread(
				new ShowFetchFailedAfterStorageLoad(this)
			);
		}
	}
}
