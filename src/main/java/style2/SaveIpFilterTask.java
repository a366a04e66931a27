/*
 * Saves an IP filter list to the device's web server from a background thread and reports the
 * outcome on the UI thread. It posts the enable flag and up to ten addresses to set_ip.xml, with
 * the path chosen by product type. A login-page reply posts AuthLostToast and broadcasts the
 * auth-lost action. A reply with no enable tag goes to HttpClient.handleError. Every other
 * outcome, including a failed request, posts SaveResultToast, with success set only when the reply
 * contains enable set to 1.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class SaveIpFilterTask implements Runnable {

	final SetIpFilterLayout layout;

	SaveIpFilterTask(SetIpFilterLayout filterLayout) {
		this.layout = filterLayout;
	}

	@Override
	public final void run() {
		String url;
		boolean success = false;
		if (AppUtils.isProd6600()) {
			// The slash check keeps exactly one slash between base URL and path: a base ending in
			// a slash gets set_ip.xml appended directly, any other base gets /set_ip.xml.
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url = MainActivity.getBaseUrl() + "set_ip.xml";
			} else {
				url = MainActivity.getBaseUrl() + "/set_ip.xml";
			}
		} else if (AppUtils.isProdLte()) {
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url = MainActivity.getBaseUrl() + "wxml/set_ip.xml";
			} else {
				url = MainActivity.getBaseUrl() + "/wxml/set_ip.xml";
			}
		} else {
			url = null;
		}
		StringBuffer postStr2 = new StringBuffer();
		// The enable flag always goes first, and the addresses follow it through appendParam.
		if (this.layout.enableCheckBox.isChecked()) {
			HttpClient.appendFirst(postStr2, "enable", "1");
		} else {
			HttpClient.appendFirst(postStr2, "enable", "0");
		}
		// at most ten addresses are sent
		for (int i = 0; i < this.layout.ipAddresses.size() && i <= 9; i++) {
			String id = "ip" + String.valueOf(i);
			String ip = (String) this.layout.ipAddresses.get(i);
			if (!ip.equals("-") && !ip.equals("xx-kk")) {
				HttpClient.appendParam(postStr2, id, ip);
			}
		}
		HttpResult result = HttpClient.post(url, postStr2.toString());
		if (result.code == 0) {
			String response = result.body;
			if (AppUtils.isLoginPage(response)) {
				((Activity) this.layout.getContext()).runOnUiThread(new AuthLostToast(this));
				Intent intent = new Intent();
				intent.setAction("com.sydalia.webserver.auth.lost");
				this.layout.getContext().sendBroadcast(intent);
				return;
			}
			if (AppUtils.extractXmlTagValue(response, "enable") == null) {
				HttpClient.handleError(this.layout.getContext());
				return;
			}
			// Success needs this exact text; the tag check above only proves that some enable tag
			// exists.
			if (response.indexOf("<enable>1</enable>") != -1) {
				success = true;
			}
		}
		((Activity) this.layout.getContext()).runOnUiThread(new SaveResultToast(this, success));
	}
}
