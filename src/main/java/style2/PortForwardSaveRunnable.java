/*
 * Saves port-forward rules in two POSTs that run in order. The first carries entries 0 to 3, and
 * only when it succeeds does the second carry the enable flag and entry 4. Each reply is checked
 * for a login page, which posts an auth-lost runnable, broadcasts lost authentication and ends the
 * task. A first reply missing its set0 tag shows the HTTP error and ends the task. Otherwise
 * PortForwardResultRunnable receives the final flag.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.advance.PortForwardRule;

final class PortForwardSaveRunnable implements Runnable {
	final SetPortForwardLayout layout;

	PortForwardSaveRunnable(SetPortForwardLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		String url;
		// This URL is built without any product-type check, unlike the fetch and single-request
		// save.
		if (MainActivity.getBaseUrl().endsWith("/")) {
			url = MainActivity.getBaseUrl() + "set_pf.xml";
		} else {
			url = MainActivity.getBaseUrl() + "/"
					+ "set_pf.xml";
		}
		StringBuffer params = new StringBuffer();
		// Entries 0 to 3 go in this request, and advanceItems must hold at least five entries for
		// the later get(4).
		for (int i = 0; i < 4; i++) {
			String indexStr = String.valueOf(i);
			PortForwardRule item = layout.advanceItems.get(i);
			// A slot counts as empty only when both its name and MAC are "-". It is then sent as
			// empty name and MAC with both modes "0", clearing it. A "-" name with a real MAC is
			// sent as stored.
			if (item.name.equals("-") && item.macAddr.equals("-")) {
				HttpClient.appendEncodedParam(params, "name" + indexStr, "");
				HttpClient.appendEncodedParam(params, "um" + indexStr, "0");
				HttpClient.appendEncodedParam(params, "rm" + indexStr, "0");
				HttpClient.appendEncodedParam(params, "mac" + indexStr, "");
			} else {
				HttpClient.appendEncodedParam(params, "name" + indexStr,
						AppUtils.escapeUrlParam(item.name));
				HttpClient.appendEncodedParam(params, "um" + indexStr,
						item.upMode);
				HttpClient.appendEncodedParam(params, "rm" + indexStr,
						item.remoteMode);
				HttpClient.appendEncodedParam(params, "mac" + indexStr,
						item.macAddr);
			}
		}
		HttpResult result = HttpClient.post(url, params.toString());
		boolean isSuccess = false;
		if (result.code == 0) {
			String body = result.body;
			if (AppUtils.isLoginPage(body)) {
				((Activity) layout.getContext())
						.runOnUiThread(new PortForwardAuthLostRunnable(this));
				Intent intent = new Intent();
				intent.setAction("com.sydalia.webserver.auth.lost");
				layout.getContext().sendBroadcast(intent);
				return;
			}
			// Without a set0 tag, the task returns after the error display and posts no result
			// runnable.
			String failMsg = AppUtils.extractXmlTagValue(body, "set0");
			if (failMsg == null) {
				HttpClient.showError(layout.getContext());
				return;
			}
			// Success needs no element whose text is exactly 0, plus both "set0" and "set1"
			// substrings. For example, "<set0>1</set0><set1>1</set1>" passes, while
			// "<set1>0</set1>" fails.
			if (body.indexOf(">0<") == -1) {
				if (body.indexOf("set0") != -1 && body.indexOf("set1") != -1) {
					isSuccess = true;
				}
			}
		}
		if (isSuccess) {
			// The fifth entry and the enable flag are sent in a second request
			String url1;
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url1 = MainActivity.getBaseUrl() + "set_pf1.xml";
			} else {
				url1 = MainActivity.getBaseUrl() + "/set_pf1.xml";
			}
			// Reset so the final result reflects only the second request.
			isSuccess = false;
			params = new StringBuffer();
			if (layout.enableCheckBox.isChecked()) {
				HttpClient.appendParam(params, "enable", "1");
			} else {
				HttpClient.appendParam(params, "enable", "0");
			}
			// Entry 4 follows the same empty-slot rule as entries 0 to 3.
			String indexStr = String.valueOf(4);
			PortForwardRule item2 = layout.advanceItems.get(4);
			if (item2.name.equals("-") && item2.macAddr.equals("-")) {
				HttpClient.appendEncodedParam(params, "name" + indexStr, "");
				HttpClient.appendEncodedParam(params, "um" + indexStr, "0");
				HttpClient.appendEncodedParam(params, "rm" + indexStr, "0");
				HttpClient.appendEncodedParam(params, "mac" + indexStr, "");
			} else {
				HttpClient.appendEncodedParam(params, "name" + indexStr,
						AppUtils.escapeUrlParam(item2.name));
				HttpClient.appendEncodedParam(params, "um" + indexStr,
						item2.upMode);
				HttpClient.appendEncodedParam(params, "rm" + indexStr,
						item2.remoteMode);
				HttpClient.appendEncodedParam(params, "mac" + indexStr,
						item2.macAddr);
			}
			if (!layout.enableCheckBox.isChecked()) {
				// Clear entries 5 and 6 when forwarding is disabled
				String uninit = "&name5=&um5=0&rm5=0&mac5=&name6=&um6=0&rm6=0&mac6=";
				// The literal already begins with "&", so it joins onto the existing parameters.
				// It sends slots 5 and 6 as empty names and MACs with modes "0".
				params.append(uninit);
			}
			// A nonzero code here leaves isSuccess false, so the failure toast is shown.
			HttpResult result1 = HttpClient.post(url1, params.toString());
			if (result1.code == 0) {
				String body1 = result1.body;
				if (AppUtils.isLoginPage(body1)) {
					((Activity) layout.getContext())
							.runOnUiThread(new PortForwardSaveAuthLostRunnable(
									this));
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					layout.getContext().sendBroadcast(intent);
					return;
				}
				// The second reply counts as a success when it has no element whose text is
				// exactly 0 and contains "enable" anywhere.
				if (body1.indexOf(">0<") == -1) {
					if (body1.indexOf("enable") != -1) {
						isSuccess = true;
					}
				}
			}
		}
		((Activity) layout.getContext())
				.runOnUiThread(new PortForwardResultRunnable(this, isSuccess));
	}
}
