/*
 * Background job that collects the network form into URL-encoded fields, posts them to the
 * device's set_net endpoint, and posts ShowNetworkSaveResult with the outcome. The DNS, UPnP, ping
 * and WAN-access fields are sent only when their buttons exist on the layout, like the null checks
 * in ApplyNetworkSettingsRunnable. The save counts as successful only when the reply contains both
 * <apn>1</apn> and <dial_mode>1</dial_mode>. Otherwise a login page sends the auth-lost broadcast,
 * and a reply with no dial_mode tag redirects to login.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class SaveNetworkSettingTask implements Runnable {
	final SettingNetworkLayout settingLayout;

	SaveNetworkSettingTask(SettingNetworkLayout settingLayout) {
		this.settingLayout = settingLayout;
	}

	public final void run() {
		boolean ok = false;
		HttpPost post = null;
		try {
			if (AppUtils.isProdLte()) {
				post = AppUtils.createHttpPost(MainActivity.getBaseUrl() + "/wxml/set_net.xml");
			} else if (AppUtils.isProd6600()) {
				post = AppUtils.createHttpPost(MainActivity.getBaseUrl() + "set_net.xml");
			}
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			// Automatic is sent as "0" and manual as "1", the same values the load task reads into
			// connectMode.
			String dialMode = settingLayout.autoModeButton.isChecked() ? "0" : "1";
			nvps.add(new BasicNameValuePair("dial_mode", dialMode));
			// The spinner position is sent as the APN index, the same number the load task reads
			// back from apn_active.
			String apnIndex = String.valueOf(settingLayout.apnView.apnSpinner.getSelectedItemPosition());
			nvps.add(new BasicNameValuePair("apn_index", apnIndex));
			nvps.add(
				new BasicNameValuePair(
					"apn_name",
					AppUtils.escapeUrlParam(settingLayout.apnView.profileNameInput.getText().toString())
				)
			);
			nvps.add(
				new BasicNameValuePair(
					"user",
					AppUtils.escapeUrlParam(settingLayout.apnView.usernameInput.getText().toString())
				)
			);
			nvps.add(
				new BasicNameValuePair(
					"pwd",
					AppUtils.escapeUrlParam(settingLayout.apnView.passwordInput.getText().toString())
				)
			);
			// Only LTE products get the apn field; 6600 gets the profile name, user and password
			// only.
			if (AppUtils.isProdLte()) {
				nvps.add(
					new BasicNameValuePair(
						"apn",
						AppUtils.escapeUrlParam(settingLayout.apnView.apnInput.getText().toString())
					)
				);
			}
			// This reverses the load mapping: position 0 sends "2", 1 sends "0" and 2 sends "1";
			// any other position, including -1 when nothing is selected, keeps the default "2".
			String ipMode = "2";
			int currentSel = settingLayout.ipVersionSpinner.getSelectedItemPosition();
			if (currentSel == 1) {
				ipMode = "0";
			} else if (currentSel == 2) {
				ipMode = "1";
			}
			nvps.add(new BasicNameValuePair("ip_mode", ipMode));
			// When manual DNS is checked, dns_mode is "1" and both server addresses are sent;
			// otherwise it is "0" with no server fields.
			if (settingLayout.dnsManualButton != null) {
				String dnsMode = "0";
				if (settingLayout.dnsManualButton.isChecked()) {
					dnsMode = "1";
					nvps.add(
						new BasicNameValuePair(
							"pri_dns",
							settingLayout.primaryDnsInput.getText().toString()
						)
					);
					nvps.add(
						new BasicNameValuePair(
							"sec_dns",
							settingLayout.secondaryDnsInput.getText().toString()
						)
					);
				}
				nvps.add(new BasicNameValuePair("dns_mode", dnsMode));
			}
			// Each toggle is sent as "1" when its enable button is checked and "0" otherwise.
			if (settingLayout.upnpEnableButton != null) {
				String upnp = settingLayout.upnpEnableButton.isChecked() ? "1" : "0";
				nvps.add(new BasicNameValuePair("upnp", upnp));
			}
			if (settingLayout.pingWanEnableButton != null) {
				String ping = settingLayout.pingWanEnableButton.isChecked() ? "1" : "0";
				nvps.add(new BasicNameValuePair("ping", ping));
			}
			if (settingLayout.adminWanEnableButton != null) {
				String wanAccess = settingLayout.adminWanEnableButton.isChecked() ? "1" : "0";
				nvps.add(new BasicNameValuePair("wan_access", wanAccess));
			}
			post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			HttpResponse response = AppUtils.createDefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				String str = EntityUtils.toString(response.getEntity(), "UTF-8");
				// Both markers must appear; for example, a reply with <apn>1</apn> but
				// <dial_mode>0</dial_mode> counts as a failure.
				ok = str.indexOf("<apn>1</apn>") != -1 && str.indexOf("<dial_mode>1</dial_mode>") != -1;
				if (!ok) {
					if (AppUtils.isLoginPage(str)) {
						((Activity) this.settingLayout.getContext()).runOnUiThread(
							new ShowAuthLostOnNetworkSave(this)
						);
						Intent intent = new Intent();
						intent.setAction("com.sydalia.webserver.auth.lost");
						this.settingLayout.getContext().sendBroadcast(intent);
						return;
					}
					// A reply that is not a login page and has no dial_mode tag sends the user to
					// login without showing a result.
					String result = AppUtils.extractXmlTagValue(str, "dial_mode");
					if (result == null) {
						HttpClient.redirectToLogin(this.settingLayout.getContext());
						return;
					}
				}
			}
		} catch (Exception e) {
			// After an exception ok stays false, so the failure toast is shown.
			e.printStackTrace();
		}
		((Activity) this.settingLayout.getContext()).runOnUiThread(
			new ShowNetworkSaveResult(this, ok)
		);
	}
}
