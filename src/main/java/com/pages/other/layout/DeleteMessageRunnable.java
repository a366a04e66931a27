/*
 * Deletes one message on the router by posting its state and id to the delete page. It then always
 * hands the outcome to DeleteResultRunnable on the UI thread. Because of that hand-off, run is
 * meant for a worker thread.
 */
package com.pages.other.layout;

import android.app.Activity;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.HashMap;

final class DeleteMessageRunnable implements Runnable {

	private final HashMap message;

	final MessageLayout1 layout;

	DeleteMessageRunnable(final MessageLayout1 layout, final HashMap message) {
		this.layout = layout;
		this.message = message;
	}

	@Override
	public void run() {
		// Both values are read as Strings from the message map and joined without URL encoding.
		String data = "href=" + (String) message.get("sms_state") + "&no01="
				+ (String) message.get("messageid");
		String url = "";
		// The base URL may or may not end in a slash, so exactly one slash is put before "wxml".
		if (MainActivity.getBaseUrl()
				.endsWith("/")) {
			url = MainActivity.getBaseUrl()
					+ "wxml/sms_del.xml";
		} else {
			url = MainActivity.getBaseUrl()
					+ "/wxml/sms_del.xml";
		}
		boolean isOK = false;
		HttpResult result = HttpClient.request(url, data);

		// A status code of 0 is the success case. A login page in the body means the session is
		// gone, so the delete does not count.
		if (result.statusCode == 0) {
			String body = result.body;
			if (AppUtils.isLoginPage(body)) {
				layout.sendAuthLostBroadcast();
			} else {
				isOK = true;
			}
		} else {
			layout.sendFetchFailedBroadcast();
		}
		((Activity) layout.context).runOnUiThread(new DeleteResultRunnable(this, isOK));
	}
}
