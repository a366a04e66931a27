/*
 * Background job that posts the basic wireless form to the router and reports the outcome. The
 * endpoint is MainActivity's base URL plus setting_basic.xml, with a slash inserted only when the
 * base lacks one, and with a wxml/ segment for the LTE model. When HttpClient.post returns status
 * 0 with an ssid tag, SettingCache takes only the fields the reply marks with 1. On LTE the form
 * is then posted again with restart=1. BasicSaveResultRunnable then gets 1, or 0 on a non-zero
 * status. The two returns for a reply without ssid skip it.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.SettingCache;

final class BasicSaveTask implements Runnable {
	final SettingBasicSetting setting;

	BasicSaveTask(final SettingBasicSetting basicSetting) {
		this.setting = basicSetting;
	}

	public final void run() {
		int successFlag = 0;
		String endpoint = null;
		if (AppUtils.isProd6600()) {
			if (MainActivity.getBaseUrl().endsWith("/")) {
				endpoint = new StringBuilder(
						String.valueOf(MainActivity.getBaseUrl()))
						.append("setting_basic.xml").toString();
			} else {
				endpoint = new StringBuilder(
						String.valueOf(MainActivity.getBaseUrl()))
						.append("/setting_basic.xml").toString();
			}
		} else if (AppUtils.isProdLte()) {
			if (MainActivity.getBaseUrl().endsWith("/")) {
				endpoint = new StringBuilder(
						String.valueOf(MainActivity.getBaseUrl()))
						.append("wxml/setting_basic.xml").toString();
			} else {
				endpoint = new StringBuilder(
						String.valueOf(MainActivity.getBaseUrl()))
						.append("/wxml/setting_basic.xml").toString();
			}
		}
		final StringBuffer payload = new StringBuffer();
		HttpClient.appendParam(
				payload,
				"ssid",
				AppUtils.escapeUrlParam(this.setting.ssidField.getText()
						.toString()));
		String secMode;
		String encType;
		// Position 0 sends enc_type 0 and wpa 0, and any other position sends 4 and 3. The same
		// pair is cached as secMode and encType when the reply confirms sec_mode.
		if (this.setting.securityModeSpinner.getSelectedItemPosition() == 0) {
			secMode = "0";
			encType = "0";
		} else {
			secMode = "4";
			encType = "3";
		}
		HttpClient.appendPair(payload, "enc_type", secMode);
		HttpClient.appendPair(payload, "wpa", encType);
		HttpClient.appendPair(
				payload,
				"key",
				AppUtils.escapeUrlParam(this.setting.wifiKeyField.getText()
						.toString()));
		HttpClient.appendPair(
				payload,
				"password",
				AppUtils.escapeUrlParam(this.setting.passwordField.getText()
						.toString()));
		// On LTE the first post carries restart=0, and the restart=1 post follows only a reply
		// with an ssid tag.
		if (AppUtils.isProdLte()) {
			HttpClient.appendPair(payload, "restart", "0");
		}
		final HttpResult result = HttpClient.post(endpoint, payload.toString());
		if (result.statusCode == 0) {
			final String responseBody = result.body;
			final String ssidVal = AppUtils.extractTagValue(responseBody,
					"<ssid>", "</ssid>");
			// A reply lacking ssid is either the login page, which gets the auth-lost toast,
			// dialog dismissal and broadcast, or an error shown by HttpClient.showError. Neither
			// case posts a result.
			if (ssidVal == null) {
				if (AppUtils.isLoginPage(responseBody)) {
					((Activity) this.setting.getContext())
							.runOnUiThread(new BasicAuthLostRunnable(
									this));
					final Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					this.setting.getContext().sendBroadcast(
							intent);
					return;
				}
				HttpClient.showError(this.setting.getContext());
				return;
			} else {
				try {
					// The ssid tag is read as a number: "1" caches the typed SSID and "0" does
					// not. A non-numeric value throws, is printed, and leaves success unaffected.
					if (Integer.valueOf(ssidVal).intValue() > 0) {
						SettingCache.ssid = this.setting.ssidField
								.getText().toString();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (responseBody.indexOf("<sec_mode>1</sec_mode>") != -1) {
					SettingCache.secMode = secMode;
					SettingCache.encType = encType;
				}
				if (responseBody.indexOf("<key>1</key>") != -1) {
					SettingCache.wifiKey = this.setting.wifiKeyField
							.getText().toString();
				}
				if (responseBody.indexOf("<login_pwd>1</login_pwd>") != -1) {
					SettingCache.loginPwd = this.setting.passwordField
							.getText().toString();
				}
				successFlag = 1;
				if (AppUtils.isProdLte()) {
					final StringBuffer secondaryPayload = new StringBuffer();
					HttpClient.appendParam(
							secondaryPayload,
							"ssid",
							AppUtils.escapeUrlParam(this.setting.ssidField
									.getText().toString()));
					HttpClient.appendPair(secondaryPayload, "enc_type", secMode);
					HttpClient.appendPair(secondaryPayload, "wpa", encType);
					HttpClient.appendPair(
							secondaryPayload,
							"key",
							AppUtils.escapeUrlParam(this.setting.wifiKeyField
									.getText().toString()));
					HttpClient.appendPair(
							secondaryPayload,
							"password",
							AppUtils.escapeUrlParam(this.setting.passwordField
									.getText().toString()));
					HttpClient.appendPair(secondaryPayload, "restart", "1");
					HttpClient.post(endpoint, secondaryPayload.toString());
				}
			}
		}
		((Activity) this.setting.getContext())
				.runOnUiThread(new BasicSaveResultRunnable(this,
						successFlag));
	}
}
