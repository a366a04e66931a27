/*
 * Sends a text message through the router's send page and reports back on the UI thread. Success
 * needs a zero status code, a "<submit>" tag in the body, and a tag value with exactly two
 * comma-separated parts. SendResultRunnable then closes the screen on success or shows a toast on
 * failure.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SendMessageRunnable implements Runnable {

	private final String content;

	private final String number;

	final MessageLayoutNew layout;

	SendMessageRunnable(final MessageLayoutNew layout, final String recipient,
										  final String content) {
		this.layout = layout;
		this.number = recipient;
		this.content = content;
	}

	@Override
	public void run() {
		boolean isOK = true;
		String url = MainActivity.getBaseUrl().endsWith("/") ? (MainActivity.getBaseUrl() + "wxml/sms_send.xml") : (MainActivity.getBaseUrl() + "/wxml/sms_send.xml");
		// The time field is 12 digits, two each for year, month, day, hour, minute and second,
		// taken from the device clock.
		String time = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
		// The number and the content are percent-encoded by Uri.encode, so commas, ampersands and
		// spaces in them do not break the form.
		String data = "number=" + Uri.encode(number) + "&content=" + Uri.encode(content) + "&time=" + time + "&flash=0";
		HttpResult result = HttpClient.request(url, data);
		if (result.statusCode == 0) {
			String resultStr = result.body;
			Log.v("ADDC", "result的值为：" + resultStr);
			// A login page sends the auth-lost broadcast, but the submit check below still runs.
			// That page normally has no "<submit>" tag, so the send is marked failed.
			if (AppUtils.isLoginPage(resultStr)) {
				MessageLayoutNew.sendAuthLostBroadcast(layout);
			}
			if (resultStr.indexOf("<submit>") != -1) {
				String submit = AppUtils.extractXmlTagValue(resultStr, "submit");
				String[] status = submit.split(",");
				// For example, a value "a,b" counts as sent, while "a" or "a,b,c" counts as
				// failed.
				if (status.length == 2) {
					isOK = true;
				} else {
					isOK = false;
				}
			} else {
				isOK = false;
			}
		} else {
			isOK = false;
			MessageLayoutNew.sendFetchFailedBroadcast(layout);
		}
		((Activity)layout.context).runOnUiThread(new SendResultRunnable(this, isOK));
	}
}
