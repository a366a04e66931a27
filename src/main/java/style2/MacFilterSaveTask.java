/*
 * Background job that posts the MAC filter mode, taken from the spinner position, and the address
 * list as a UTF-8 form, then reports the outcome. A login-page reply posts
 * MacFilterAuthLostRunnable, broadcasts auth lost and returns. A reply without a mode tag shows an
 * HttpClient error and returns. Otherwise a 200 reply caches the list, plus the mode when the
 * reply contains mode 1, and reports success through MacFilterSaveResultRunnable. Other statuses
 * and exceptions report failure the same way.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.SettingCache;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class MacFilterSaveTask implements Runnable {
	final SettingMacFilterSetting setting;

	MacFilterSaveTask(final SettingMacFilterSetting macFilterSetting) {
		this.setting = macFilterSetting;
	}

	public final void run() {
		boolean successFlag = false;
		try {
			HttpPost request = null;
			if (AppUtils.isProd6600()) {
				// If neither model check holds, request stays null and setEntity throws, which the
				// catch turns into a failure report.
				request = AppUtils.createHttpPost(new StringBuilder(
						String.valueOf(MainActivity.getBaseUrl()))
						.append("set_mac.xml").toString());
			} else if (AppUtils.isProdLte()) {
				request = AppUtils.createHttpPost(new StringBuilder(
						String.valueOf(MainActivity.getBaseUrl()))
						.append("/wxml/set_mac.xml").toString());
			}
			final List pairs = new ArrayList();
			final String selectedMode = String.valueOf(this.setting.modeSpinner
					.getSelectedItemPosition());
			pairs.add(new BasicNameValuePair("mode",
					selectedMode));
			for (int i = 0; i < this.setting.macList.size(); ++i) {
				final String macEntry = (String) this.setting.macList
						.get(i);
				if (!macEntry.equals("-") && !macEntry.equals("xx-kk")) {
					// Each kept entry is named by its list index, so skipped "-" or "xx-kk"
					// entries leave gaps: ["aa", "-", "bb"] sends mac0=aa and mac2=bb.
					final String paramName = "mac" + String.valueOf(i);
					pairs.add(new BasicNameValuePair(paramName, macEntry));
				}
			}
			request.setEntity(new UrlEncodedFormEntity(pairs,
					"UTF-8"));
			final HttpResponse response = AppUtils.createDefaultHttpClient()
					.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				final String body = EntityUtils.toString(response.getEntity(),
						"UTF-8");
				if (AppUtils.isLoginPage(body)) {
					((Activity) this.setting.getContext())
							.runOnUiThread(new MacFilterAuthLostRunnable(
									this));
					final Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					this.setting.getContext().sendBroadcast(
							intent);
					return;
				}
				final String modeVal = AppUtils.extractXmlTagValue(body,
						"mode");
				if (modeVal == null) {
					HttpClient.showError(this.setting.getContext());
					return;
				}
				if (body.indexOf("<mode>1</mode>") != -1) {
					SettingCache.mode = selectedMode;
				}
				// This stores the setting's own list object, not a copy.
				SettingCache.macAddresses = this.setting.macList;
				successFlag = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		((Activity) this.setting.getContext())
				.runOnUiThread(new MacFilterSaveResultRunnable(this,
						successFlag));
	}
}
