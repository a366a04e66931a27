/*
 * Saves the port-forward settings in one POST: the enable flag plus each of the first five entries
 * whose name is not "-". The URL depends on the product type, and LTE posts under "wxml/". A
 * login-page reply posts the auth-lost runnable and broadcasts lost authentication. A reply
 * without an enable tag shows the HTTP error and stops. Otherwise the result runnable gets the
 * computed success flag.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.advance.PortForwardRule;

final class PortForwardSaveAllRunnable implements Runnable {
	final SetPortForwardLayout layout;

	PortForwardSaveAllRunnable(SetPortForwardLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		String url = null;

		if (AppUtils.isProd6600()) {
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url = MainActivity.getBaseUrl() + "set_pf.xml";
			} else {
				url = MainActivity.getBaseUrl() + "/" + "set_pf.xml";
			}
		} else if (AppUtils.isProdLte()) {
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url = MainActivity.getBaseUrl() + "wxml/set_pf.xml";
			} else {
				url = MainActivity.getBaseUrl() + "/wxml/set_pf.xml";
			}
		}

		StringBuffer strBuffer = new StringBuffer();
		if (layout.enableCheckBox.isChecked()) {
			HttpClient.appendParam(strBuffer, "enable", "1");
		} else {
			HttpClient.appendParam(strBuffer, "enable", "0");
		}
		// Indices 0 to 4 are read, so advanceItems must hold at least five entries. An entry named
		// "-" is omitted entirely rather than sent blank.
		for (int i = 0; i < 5; i++) {
			String key = String.valueOf(i);
			PortForwardRule item = layout.advanceItems.get(i);
			if (!item.name.equals("-")) {
				// Only the name goes through escapeUrlParam first; the mode and MAC values are
				// appended as stored.
				HttpClient.appendEncodedParam(strBuffer, "name" + key,
						AppUtils.escapeUrlParam(item.name));
				HttpClient.appendEncodedParam(strBuffer, "um" + key, item.upMode);
				HttpClient.appendEncodedParam(strBuffer, "rm" + key, item.remoteMode);
				HttpClient.appendEncodedParam(strBuffer, "mac" + key, item.macAddr);
			}
		}
		// A nonzero code leaves isSuccess false, so the failure toast follows.
		HttpResult result = HttpClient.post(url, strBuffer.toString());
		boolean isSuccess = false;

		if (result.code == 0) {
			String body = result.body;
			if (AppUtils.isLoginPage(body)) {
				((Activity) layout.getContext())
						.runOnUiThread(new PortForwardSaveAllAuthLostRunnable(this));
				Intent intent = new Intent();
				intent.setAction("com.sydalia.webserver.auth.lost");
				layout.getContext().sendBroadcast(intent);
				return;
			}
			// A missing enable tag is the one case that ends the task without posting any result
			// runnable.
			String result2 = AppUtils.extractXmlTagValue(body, "enable");
			if (result2 == null) {
				HttpClient.showError(layout.getContext());
				return;
			}
			// Success needs the literal "<enable>1</enable>" and no element whose text is exactly
			// 0. For example, "<enable>1</enable><a>1</a>" passes, while any "<x>0</x>" anywhere
			// fails.
			if ((body.indexOf("<enable>1</enable>") != -1)
					&& (body.indexOf(">0<") == -1)) {
				isSuccess = true;
			}
		}

		((Activity) layout.getContext())
				.runOnUiThread(new PortForwardSaveAllResultRunnable(this, isSuccess));
	}
}
