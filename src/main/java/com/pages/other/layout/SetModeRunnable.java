/*
 * Posts the network mode, "1" or "0", to the router's operator page with an Apache HttpClient. It
 * then hands the outcome and the requested mode to NetSwitchResultTask on the UI thread. Success
 * needs HTTP 200 and a "<mode>" tag in the body. A non-200 reply or any exception counts as
 * failure and sends the fail-get-data broadcast.
 */
package com.pages.other.layout;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class SetModeRunnable implements Runnable {

	private final boolean enabled;

	final NetOperationLayout layout;

	SetModeRunnable(final NetOperationLayout layout, final boolean enabled) {
		this.layout = layout;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		boolean success = true;
		String modeString = enabled ? "1" : "0";
		// The page name is appended directly to the base URL, with no slash check.
		String url = MainActivity.getBaseUrl() + "wxml/set_op.xml";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mode", modeString));

		try {
			HttpPost httpPost = AppUtils.createHttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			// createHttpClient is given 20000 for each request, and a fresh client is built every
			// time.
			HttpResponse httpResponse = AppUtils.createHttpClient(20000).execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
				// A login page sends the auth-lost broadcast. Success then still depends only on
				// whether the body has a "<mode>" tag.
				if (AppUtils.isLoginPage(strResult)) {
					layout.broadcastAuthLost();
				}
				if (strResult.indexOf("<mode>") == -1) {
					success = false;
				}
			} else {
				success = false;
				layout.broadcastFailGetData();
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
			layout.broadcastFailGetData();
		}
		((Activity) layout.context).runOnUiThread(new NetSwitchResultTask(this, success, enabled));
	}
}
