/*
 * Background job that reads the router's NAT setting and hands it to the layout. It picks the page
 * by product model and GETs it. A 200 reply containing both the dsc and nat tags posts
 * NatUpdateRunnable with the nat value, then after half a second posts HideLoadingAfterRefresh. A
 * 200 reply missing a tag broadcasts auth lost for the login page, or fetch failed otherwise, and
 * posts nothing. A non-200 reply or any exception posts ShowFetchFailedAfterRefresh.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.RouterConfig;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class NatFetchTask implements Runnable {
	final SettingNATLayout layout;

	NatFetchTask(final SettingNATLayout settingNATLayout) {
		this.layout = settingNATLayout;
	}

	public final void run() {
		try {
			int successFlag = 0;
			String requestUrl = null;
			// The LTE model reads the sys page while the 6600 reads the nat page, and both must
			// contain the nat tag.
			if (AppUtils.isProdLte()) {
				requestUrl = "http://" + RouterConfig.getIp()
						+ "/mark_set_sys.w.xml";
			} else if (AppUtils.isProd6600()) {
				requestUrl = "http://" + RouterConfig.getIp()
						+ "/mark_set_nat.xml";
			}
			final HttpGet request = AppUtils.createHttpGet(requestUrl);
			final HttpResponse response = AppUtils.createDefaultHttpClient()
					.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				final String body = EntityUtils.toString(response.getEntity());
				// The dsc tag must be present even though only the nat value is extracted.
				if (body.indexOf("<dsc>") != -1
						&& body.indexOf("<nat>") != -1) {
					final String value = AppUtils.extractTagValue(body,
							"<nat>", "</nat>");
					((Activity) this.layout.getContext())
							.runOnUiThread(new NatUpdateRunnable(this, value));
					successFlag = 1;
				}
				if (successFlag == 0) {
					if (AppUtils.isLoginPage(body)) {
						final Intent intent = new Intent();
						intent.setAction("com.sydalia.webserver.auth.lost");
						this.layout.getContext().sendBroadcast(
								intent);
					} else {
						final Intent intent = new Intent();
						intent.setAction("com.sydalia.fail.get.data");
						this.layout.getContext()
								.sendBroadcast(intent);
					}
				} else {
					Thread.sleep(500L);
					((Activity) this.layout.getContext())
							.runOnUiThread(new HideLoadingAfterRefresh(
									this));
				}
			} else {
				((Activity) this.layout.getContext())
						.runOnUiThread(new ShowFetchFailedAfterRefresh(
								this));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			((Activity) this.layout.getContext())
					.runOnUiThread(new ShowFetchFailedAfterRefresh(
							this));
		}
	}
}
