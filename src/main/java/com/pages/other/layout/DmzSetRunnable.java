/*
 * Sends the DMZ enable flag and IP to the router's set_dmz.xml off the UI thread. A reply whose
 * <commit> tag holds "1" counts as success. Those values are then copied into the layout's
 * lastMode and savedIp, so the layout keeps what the router accepted. The outcome is then posted
 * to the UI thread as a DmzResultRunnable.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.net.Uri;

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

final class DmzSetRunnable implements Runnable {
	final DMZLayout owner;
	private final String dmzEnable;
	private final String dmzIp;

	DmzSetRunnable(DMZLayout layout, String enable, String ip) {
		this.owner = layout;
		this.dmzEnable = enable;
		this.dmzIp = ip;
	}

	@Override
	public void run() {
		String url;
		String baseUrl = MainActivity.getBaseUrl();
		// Picks the suffix so a base URL with or without a trailing "/" yields a single slash
		// before "wxml".
		if (baseUrl.endsWith("/")) {
			url = String.valueOf(MainActivity.getBaseUrl())
					+ "wxml/set_dmz.xml";
		} else {
			url = String.valueOf(MainActivity.getBaseUrl())
					+ "/wxml/set_dmz.xml";
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Each value goes through Uri.encode before the form entity encodes the pair list as
		// UTF-8.
		params.add(new BasicNameValuePair("dmz_enable",
				Uri.encode(dmzEnable)));
		params.add(new BasicNameValuePair("dmz_ip", Uri.encode(dmzIp)));

		boolean success = false;
		try {
			HttpPost httpPost = AppUtils.createHttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = AppUtils.createHttpClient(20000)
					.execute(httpPost);

			if (response.getStatusLine().getStatusCode() == 200) {
				String htmlString = EntityUtils.toString(response.getEntity());
				// A login page only broadcasts lost auth, and the commit check still runs on the
				// same body.
				if (AppUtils.isLoginPage(htmlString)) {
					DMZLayout.broadcastAuthLost(owner);
				}
				if (htmlString.indexOf("<commit>") != -1) {
					String c = AppUtils.extractTagValue(htmlString, "<commit>",
							"</commit>");

					// Only an exact "1" commits. Any other commit value leaves success false and
					// leaves the layout fields unchanged.
					if (c.equals("1")) {
						owner.lastMode = dmzEnable;
						owner.savedIp = dmzIp;
						success = true;
					}
				}
			} else {
				// A non-200 status and any exception both broadcast the failure, and the result
				// runnable is still posted afterwards.
				DMZLayout.broadcastFetchFailed(owner);
			}
		} catch (Exception e) {
			e.printStackTrace();
			DMZLayout.broadcastFetchFailed(owner);
		}

		((Activity) owner.context).runOnUiThread(new DmzResultRunnable(this, success));
	}
}
