/*
 * Background job that posts the chosen NAT type to the device and reports the outcome on the UI
 * thread. Only 6600 products get a nat field, 1 for cone and 0 for symmetric; on LTE the form is
 * empty. A login page in the reply shows an auth-lost toast and sends a broadcast, and a reply
 * without a nat tag redirects to login. Otherwise ShowNatSaveResult reports success only when the
 * reply holds <nat>1</nat>.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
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

final class SaveNatSettingTask implements Runnable {
	final SettingNATLayout settingLayout;

	SaveNatSettingTask(SettingNATLayout settingNATLayout) {
		this.settingLayout = settingNATLayout;
	}

	public final void run() {
		boolean ok = false;
		HttpPost post = null;
		try {
			if (AppUtils.isProdLte()) {
				post = AppUtils.createHttpPost(MainActivity.getBaseUrl() + "/wxml/set_sys.xml");
			} else if (AppUtils.isProd6600()) {
				post = AppUtils.createHttpPost(MainActivity.getBaseUrl() + "set_nat.xml");
			}
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			// isProdLte is tested first, so a device that matches both checks sends no nat field.
			if (!AppUtils.isProdLte() && AppUtils.isProd6600()) {
				if (settingLayout.coneButton.isChecked()) {
					nvps.add(new BasicNameValuePair("nat", "1"));
				} else if (settingLayout.symmetricButton.isChecked()) {
					nvps.add(new BasicNameValuePair("nat", "0"));
				}
			}
			post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			HttpResponse response = AppUtils.createDefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				String str = EntityUtils.toString(response.getEntity(), "UTF-8");
				if (AppUtils.isLoginPage(str)) {
					((Activity) this.settingLayout.getContext()).runOnUiThread(
						new ShowAuthLostOnNatSave(this)
					);
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					this.settingLayout.getContext().sendBroadcast(intent);
					return;
				}
				String result = AppUtils.extractXmlTagValue(str, "nat");
				if (result == null) {
					HttpClient.redirectToLogin(this.settingLayout.getContext());
					return;
				}
				// Any other nat value, a non-200 status or an exception leaves ok false, which
				// shows the failure toast.
				if (str.indexOf("<nat>1</nat>") != -1) {
					ok = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		((Activity) this.settingLayout.getContext()).runOnUiThread(
			new ShowNatSaveResult(this, ok)
		);
	}
}
