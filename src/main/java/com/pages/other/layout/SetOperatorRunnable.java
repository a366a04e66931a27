/*
 * Registers on the chosen operator by posting its PLMN to the router's operator page. Registration
 * counts only when the body holds a "<register>" tag whose value parses to 0. In that case
 * layout.init() runs on this same worker thread. On failure, a non-200 reply or an exception sends
 * the fail-get-data broadcast, and every failure, including a login page, ends with
 * SetOperatorDoneRunnable closing the dialogs.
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

final class SetOperatorRunnable implements Runnable {

	private final String plmn;

	final NetOperationLayout layout;

	SetOperatorRunnable(final NetOperationLayout layout, final String plmn) {
		this.layout = layout;
		this.plmn = plmn;
	}

	@Override
	public void run() {
		boolean registered = false;
		String url = MainActivity.getBaseUrl() + "wxml/set_op.xml";

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("plmn", plmn));
			HttpPost httpPost = AppUtils.createHttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = AppUtils.createHttpClient(20000).execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
				// A login page sends the auth-lost broadcast and then falls through to the
				// register check.
				if (AppUtils.isLoginPage(strResult)) {
					layout.broadcastAuthLost();
				}

				if (strResult.indexOf("<register>") != -1) {
					// A value that cannot be parsed gives -1. So "<register>0</register>"
					// registers, while an empty or non-numeric value does not.
					int tempX = AppUtils.parseIntOrDefault(AppUtils.extractTagValue(strResult, "<register>", "</register>"), -1);
					if (tempX == 0) {
						registered = true;
						// init runs on the thread that runs this task, not on the UI thread.
						layout.init();
					}
				}
			} else {
				layout.broadcastFailGetData();
			}
		} catch (Exception e) {
			e.printStackTrace();
			layout.broadcastFailGetData();
		}
		// SetOperatorDoneRunnable is posted only on failure. On success, the list reload (init) is the last
		// step.
		if (!registered) {
			((Activity) layout.context).runOnUiThread(new SetOperatorDoneRunnable(this));
		}
	}
}
