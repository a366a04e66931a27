/*
 * Background job that GETs the router's network settings and parses them, tag by tag, into fields
 * of the SettingNetworkLayout. It then posts NetworkApplyViewRunnable and, 500 ms later,
 * NetworkHideLoadingRunnable to the layout's activity. A reply without <dial_mode> sends the
 * auth-lost broadcast if it is a login page, and the fail-get-data broadcast otherwise. A non-200
 * status or any exception posts NetworkFetchFailedRunnable.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class NetworkFetchTask implements Runnable {
	final SettingNetworkLayout layout;

	NetworkFetchTask(SettingNetworkLayout network) {
		layout = network;
	}

	@Override
	public final void run() {
		try {
			HttpGet getRequest = AppUtils.createHttpGet(String.valueOf(MainActivity.getBaseUrl()) + "mark_set_net.w.xml");
			HttpClient client = AppUtils.createDefaultHttpClient();
			HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String body = EntityUtils.toString(response.getEntity());
				ContextHolder holder = new ContextHolder();
				holder.name = body;
				String dialModeStr = null;
				String netMode = null;
				dialModeStr = AppUtils.extractBetween(holder, "<dial_mode>", "</dial_mode>");
				netMode = AppUtils.extractBetween(holder, "<mode>", "</mode>");
				// A missing dial_mode marks the reply as not a settings page.
				if (dialModeStr == null) {
					if (AppUtils.isLoginPage(body)) {
						Intent broadcast = new Intent();
						broadcast.setAction("com.sydalia.webserver.auth.lost");
						layout.getContext().sendBroadcast(broadcast);
					} else {
						Intent broadcast = new Intent();
						broadcast.setAction("com.sydalia.fail.get.data");
						layout.getContext().sendBroadcast(broadcast);
					}
				} else {
					try {
						// A non-numeric dial_mode falls back to 0, which the view shows as
						// automatic connect.
						layout.dialModeValue = Integer.valueOf(dialModeStr);
					} catch (Exception e) {
						layout.dialModeValue = 0;
					}
					try {
						// An unparseable mode leaves selectedNetworkMode at its earlier value.
						layout.selectedNetworkMode = Integer.valueOf(netMode);
					} catch (Exception e) {
					}
					String ipMode = AppUtils.extractBetween(holder, "<ip_mode>", "</ip_mode>");
					String apnActive = AppUtils.extractBetween(holder, "<apn_active>", "</apn_active>");
					try {
						// A missing or non-numeric apn_active selects the first profile.
						layout.profileIndex = Integer.valueOf(apnActive);
					} catch (Exception e) {
						layout.profileIndex = 0;
					}
					// The three identical <apn> calls fill profiles 0, 1 and 2 in turn. They rely
					// on extractBetween moving forward through the shared holder, so they must
					// stay in this order.
					String apnStr = AppUtils.extractBetween(holder, "<apn>", "</apn>");
					layout.profiles[0] = SettingNetworkLayout.parseProfile(apnStr);
					apnStr = AppUtils.extractBetween(holder, "<apn>", "</apn>");
					layout.profiles[1] = SettingNetworkLayout.parseProfile(apnStr);
					String nameLabel = "APN 1";
					// A "-" name on the second or third profile is replaced by a label such as
					// "APN 1". The first profile keeps its name as parsed.
					if (layout.profiles[1].name.equals("-")) {
						layout.profiles[1].name = nameLabel;
					}
					apnStr = AppUtils.extractBetween(holder, "<apn>", "</apn>");
					layout.profiles[2] = SettingNetworkLayout.parseProfile(apnStr);
					nameLabel = "APN 2";
					if (layout.profiles[2].name.equals("-")) {
						layout.profiles[2].name = nameLabel;
					}
					layout.dnsModeValue = AppUtils.extractBetween(holder, "<dns_mode>", "</dns_mode>");
					layout.primaryDnsValue = AppUtils.extractBetween(holder, "<dns1>", "</dns1>");
					layout.secondaryDnsValue = AppUtils.extractBetween(holder, "<dns2>", "</dns2>");
					// Missing DNS addresses, and the values "0" and "-", become empty strings, so
					// the manual DNS inputs show blank.
					if (layout.primaryDnsValue == null) {
						layout.primaryDnsValue = "";
					}
					if (layout.secondaryDnsValue == null) {
						layout.secondaryDnsValue = "";
					}
					if (layout.primaryDnsValue.equals("0") || layout.primaryDnsValue.equals("-")) {
						layout.primaryDnsValue = "";
					}
					if (layout.secondaryDnsValue.equals("0") || layout.secondaryDnsValue.equals("-")) {
						layout.secondaryDnsValue = "";
					}
					layout.upnpValue = AppUtils.extractBetween(holder, "<upnp>", "</upnp>");
					layout.pingFromWanValue = AppUtils.extractBetween(holder, "<ping>", "</ping>");
					layout.adminFromWanValue = AppUtils.extractBetween(holder, "<wan_access>", "</wan_access>");
					// The widgets are filled before the half-second pause, and the loading dialog
					// is closed after it.
					Activity activity = (Activity) layout.getContext();
					activity.runOnUiThread(new NetworkApplyViewRunnable(this, ipMode));
					Thread.sleep(500L);
					activity = (Activity) layout.getContext();
					activity.runOnUiThread(new NetworkHideLoadingRunnable(this));
				}
			} else {
				Activity activity = (Activity) layout.getContext();
				activity.runOnUiThread(new NetworkFetchFailedRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Activity activity = (Activity) layout.getContext();
			activity.runOnUiThread(new NetworkFetchFailedRunnable(this));
		}
	}
}
