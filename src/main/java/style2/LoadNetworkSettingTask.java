/*
 * Background job that fetches the device's network settings XML, parses it into fields of
 * SettingNetworkLayout, and posts ApplyNetworkSettingsRunnable to show them. The layout acts as
 * shared state: this task writes connectMode, activeApnIndex, apnProfiles and the DNS, UPnP, ping
 * and WAN-access values, and the UI runnable reads them. The product check picks the endpoint. A
 * reply without a dial_mode tag is reported by broadcast, either as a lost session or as a failed
 * fetch. A non-200 status or any exception posts ShowFetchFailedAfterNetworkLoad instead.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class LoadNetworkSettingTask implements Runnable {
	final SettingNetworkLayout settingLayout;

	LoadNetworkSettingTask(SettingNetworkLayout settingNetworkLayout) {
		this.settingLayout = settingNetworkLayout;
	}

	public final void run() {
		try {
			String url = null;
			if (AppUtils.isProd6600()) {
				url = MainActivity.getBaseUrl() + "mark_set_net.xml";
			} else if (AppUtils.isProdLte()) {
				url = MainActivity.getBaseUrl() + "mark_set_net.w.xml";
			}
			HttpGet httpget = AppUtils.createHttpGet(url);
			HttpResponse response = AppUtils.createDefaultHttpClient().execute(httpget);
			if (response.getStatusLine().getStatusCode() == 200) {
				String str = EntityUtils.toString(response.getEntity());
				// extractBetween takes the holder rather than the string, and every tag below is
				// read through this one instance.
				ContextHolder cH = new ContextHolder();
				cH.name = str;
				String dialMode = AppUtils.extractBetween(cH, "<dial_mode>", "</dial_mode>");
				// No dial_mode tag means the body is not a settings document. A login page sends
				// the auth-lost broadcast; anything else sends the fetch-failure broadcast, and
				// nothing further is parsed.
				if (dialMode == null) {
					if (AppUtils.isLoginPage(str)) {
						Intent i = new Intent();
						i.setAction("com.sydalia.webserver.auth.lost");
						this.settingLayout.getContext().sendBroadcast(i);
						return;
					}
					Intent intent = new Intent();
					intent.setAction("com.sydalia.fail.get.data");
					this.settingLayout.getContext().sendBroadcast(intent);
					return;
				}
				try {
					// A missing or non-numeric dial_mode, such as "x", makes valueOf throw, and
					// the mode falls back to 0, which shows as automatic.
					this.settingLayout.connectMode = Integer.valueOf(dialMode);
				} catch (Exception e) {
					this.settingLayout.connectMode = 0;
				}
				String ipMode = AppUtils.extractBetween(cH, "<ip_mode>", "</ip_mode>");
				String activeApn = AppUtils.extractBetween(cH, "<apn_active>", "</apn_active>");
				try {
					// The same fallback applies to the active APN: a missing tag (null) or a
					// non-number gives index 0.
					this.settingLayout.activeApnIndex = Integer.valueOf(activeApn);
				} catch (Exception e) {
					this.settingLayout.activeApnIndex = 0;
				}
				// The three APN profiles are read one after another from the same holder
				String temp1 = AppUtils.extractBetween(cH, "<apn>", "</apn>");
				this.settingLayout.apnProfiles[0] = SettingNetworkLayout.parseApnEntry(temp1);
				String temp2 = AppUtils.extractBetween(cH, "<apn>", "</apn>");
				this.settingLayout.apnProfiles[1] = SettingNetworkLayout.parseApnEntry(temp2);
				// A "-" name is replaced with a label so the spinner shows "APN 1" or "APN 2"
				// instead of a dash; profile 0 keeps its parsed name.
				if (this.settingLayout.apnProfiles[1].name.equals("-")) {
					this.settingLayout.apnProfiles[1].name = "APN 1";
				}
				String temp3 = AppUtils.extractBetween(cH, "<apn>", "</apn>");
				this.settingLayout.apnProfiles[2] = SettingNetworkLayout.parseApnEntry(temp3);
				if (this.settingLayout.apnProfiles[2].name.equals("-")) {
					this.settingLayout.apnProfiles[2].name = "APN 2";
				}
				this.settingLayout.dnsMode = AppUtils.extractBetween(cH, "<dns_mode>", "</dns_mode>");
				this.settingLayout.primaryDns = AppUtils.extractBetween(cH, "<dns1>", "</dns1>");
				this.settingLayout.secondaryDns = AppUtils.extractBetween(cH, "<dns2>", "</dns2>");
				// Missing DNS tags become empty strings, so the equals checks below and setText in
				// the UI runnable get non-null text.
				if (this.settingLayout.primaryDns == null) {
					this.settingLayout.primaryDns = "";
				}
				if (this.settingLayout.secondaryDns == null) {
					this.settingLayout.secondaryDns = "";
				}
				// A value of "0" or "-" is treated as unset and cleared; for example, dns1 "0"
				// shows as an empty field.
				if (this.settingLayout.primaryDns.equals("0") || this.settingLayout.primaryDns.equals("-")) {
					this.settingLayout.primaryDns = "";
				}
				if (this.settingLayout.secondaryDns.equals("0") || this.settingLayout.secondaryDns.equals("-")) {
					this.settingLayout.secondaryDns = "";
				}
				// These three may stay null; the UI runnable then leaves their radio groups alone.
				this.settingLayout.upnpValue = AppUtils.extractBetween(cH, "<upnp>", "</upnp>");
				this.settingLayout.pingValue = AppUtils.extractBetween(cH, "<ping>", "</ping>");
				this.settingLayout.wanAccessValue = AppUtils.extractBetween(cH, "<wan_access>", "</wan_access>");
				((Activity) this.settingLayout.getContext()).runOnUiThread(
					new ApplyNetworkSettingsRunnable(this, ipMode)
				);
				// Waits half a second on this background thread after posting the values, so the
				// dialogs close only after the filled form has been queued.
				Thread.sleep(500);
				((Activity) this.settingLayout.getContext()).runOnUiThread(
					new HideLoadingAfterNetworkLoad(this)
				);
			} else {
				((Activity) this.settingLayout.getContext()).runOnUiThread(
					new ShowFetchFailedAfterNetworkLoad(this)
				);
			}
		} catch (Exception e2) {
			// Any exception from the request, the body read or the parsing ends here and shows the
			// same failure as a non-200 status.
			e2.printStackTrace();
			((Activity) this.settingLayout.getContext()).runOnUiThread(
				new ShowFetchFailedAfterNetworkLoad(this)
			);
		}
	}
}
