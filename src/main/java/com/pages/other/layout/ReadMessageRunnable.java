/*
 * Reads one unread message on the router, posting its id to the show page. Only after a successful
 * reply that is not a login page does it hand the row to MarkReadRunnable on the UI thread.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.util.Log;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.HashMap;

final class ReadMessageRunnable implements Runnable {

	private final int position;

	final MessageLayout1 layout;

	ReadMessageRunnable(final MessageLayout1 layout, final int position) {
		this.layout = layout;
		this.position = position;
	}

	@Override
	public void run() {
		// The row is looked up by position when run starts, so the list must not have shrunk since
		// the click.
		HashMap item = (HashMap) layout.messages.get(position);

		String url = MainActivity.getBaseUrl().endsWith("/") ? (MainActivity.getBaseUrl()
				+ "wxml/sms_show.xml") : (MainActivity.getBaseUrl() + "/wxml/sms_show.xml");
		HttpResult result = HttpClient.request(url, "read_id=" + (String) item.get("messageid"));
		boolean showMessage = true;
		// On a non-zero status or a login page, nothing is posted to the UI thread. A login page
		// also sends the auth-lost broadcast.
		if (result.statusCode == 0) {
			final String body = result.body;
			Log.v("ADDC", "callReadMsg中的数据" + body);
			if (AppUtils.isLoginPage(body)) {
				showMessage = false;
				layout.sendAuthLostBroadcast();
			}

			if (showMessage) {
				((Activity) layout.context).runOnUiThread(new MarkReadRunnable(this, item));
			}
		}
	}
}
