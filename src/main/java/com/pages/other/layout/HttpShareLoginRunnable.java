/*
 * Logs in to the router's HTTP share off the UI thread in two requests. A GET of
 * mark_status_PC.w.xml records whether the reply holds a <desc> tag. That flag lowercases the
 * password for one model and is the fallback result when the rlogin.xml POST does not succeed. The
 * POST sends the user name and the MD5 hex of the password. The outcome and the <check> code then
 * go to HttpShareResultRunnable on the UI thread.
 */
package com.pages.other.layout;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.style.ZallaVel;
import com.sydalia.ui.style.ModelType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class HttpShareLoginRunnable implements Runnable {
	final HttpShareLayout owner;
	private final String shareUrl;

	HttpShareLoginRunnable(HttpShareLayout layout, String url) {
		this.owner = layout;
		this.shareUrl = url;
	}

	@Override
	public void run() {
		boolean success = true;
		String baseUrl = this.shareUrl;
		// Normalises the share URL to end in "/" so both request paths can be appended directly.
		if (!baseUrl.endsWith("/")) {
			baseUrl = new StringBuilder(String.valueOf(this.shareUrl))
					.append("/").toString();
		}
		String markStatusPCUrl = new StringBuilder(String.valueOf(baseUrl))
				.append("mark_status_PC.w.xml").toString();
		boolean markStatusSuccess = false;

		try {
			HttpGet httpGet = AppUtils.createHttpGet(markStatusPCUrl);
			HttpResponse response = AppUtils.createHttpClient(8000).execute(
					httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				String htmlString = EntityUtils.toString(response.getEntity());
				// Any non-null <desc> value counts. Errors here are only logged and leave the flag
				// false.
				if (AppUtils.extractTagValue(htmlString, "<desc>", "</desc>") != null) {
					markStatusSuccess = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String loginUrl = null;
		String username = owner.usernameEdit.getText().toString();
		String password = owner.passwordEdit.getText().toString();
		// Lowercasing with the default locale applies only when the status page answered and the
		// model is TIME_HAIER_SMARTFREN_9X07_START.
		if (markStatusSuccess
				&& ZallaVel.modelType == ModelType.TIME_HAIER_SMARTFREN_9X07_START) {
			password = password.toLowerCase(Locale.getDefault());
		}
		String passwordHex = AppUtils.md5Hex("" + password);
		// When md5Hex returns null, the method ends here without posting any result.
		if (passwordHex != null) {
			loginUrl = new StringBuilder(String.valueOf(baseUrl)).append(
					"wxml/rlogin.xml").toString();

			String check = null;
			try {
				HttpPost httpPost = AppUtils.createHttpPost(loginUrl);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("rand", ""));
				params.add(new BasicNameValuePair("Name", username));
				params.add(new BasicNameValuePair("password", passwordHex));
				httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				HttpResponse response = AppUtils.createDefaultHttpClient()
						.execute(httpPost);
				if (response.getStatusLine().getStatusCode() != 200) {
					success = markStatusSuccess;
					check = null;
				} else {
					check = AppUtils.extractTagValue(EntityUtils.toString(
							response.getEntity(), "UTF-8"), "<check>",
							"</check>");
					// Only a check value of "3" keeps success true. Otherwise, as with a non-200
					// status or an exception, success falls back to markStatusSuccess.
					if (check == null || !check.equals("3")) {
						success = markStatusSuccess;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				success = markStatusSuccess;
			}

			((Activity) owner.context).runOnUiThread(new HttpShareResultRunnable(
					this, success, this.shareUrl, check));
		}
	}
}
