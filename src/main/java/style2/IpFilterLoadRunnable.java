/*
 * Background task that fetches the IP filter settings over HTTP and routes the outcome to the UI
 * thread through small runnables. It builds the URL from the base URL for the product type, issues
 * a GET and checks the body for three tags. On a match it posts ShowIpFilterRunnable with the raw
 * body and the enable value. Otherwise it posts a fetch-fail runnable, or it broadcasts lost
 * authentication and stops when the body is a login page. A nonzero result code posts the error
 * runnable instead.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;

final class IpFilterLoadRunnable implements Runnable {
	final SetIpFilterLayout layout;

	IpFilterLoadRunnable(SetIpFilterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		String url = null;
		if (AppUtils.isProdLte()) {
			// The slash check avoids a doubled or missing separator: base values "x/" and "x" both
			// yield "x/mark_set_ip.w.xml".
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url = MainActivity.getBaseUrl() + "mark_set_ip.w.xml";
			} else {
				url = MainActivity.getBaseUrl() + "/mark_set_ip.w.xml";
			}
		} else if (AppUtils.isProd6600()) {
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url = MainActivity.getBaseUrl() + "mark_set_ip.xml";
			} else {
				url = MainActivity.getBaseUrl() + "/mark_set_ip.xml";
			}
		}
		HttpResult result = HttpClient.get(url);
		// Only code 0 leads to inspecting the body; any other code skips straight to the error
		// runnable at the end.
		if (result.code == 0) {
			boolean isSuccess = false;
			String body = result.body;
			// These are plain substring checks: all three opening tags must occur somewhere in the
			// body, in any order and without any parsing.
			if (body.indexOf("<dsc>") != -1
					&& body.indexOf("<enable>") != -1
					&& body.indexOf("<ip_filter>") != -1) {
				isSuccess = true;
				String enable = AppUtils.extractTagValue(body,
						"<enable>", "</enable>");
				ContextHolder data = new ContextHolder();
				// The whole response body reaches the UI runnable through the holder's name field,
				// so the layout re-reads the settings from it.
				data.name = body;
				((Activity) layout.getContext())
						.runOnUiThread(new ShowIpFilterRunnable(this, data,
								enable));
			}
			if (!isSuccess) {
				if (!AppUtils.isLoginPage(body)) {
					((Activity) layout.getContext())
							.runOnUiThread(new IpFilterFetchFailRunnable(this));
				} else {
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					layout.getContext().sendBroadcast(intent);
					// Returning here skips the pause and the hide-loading post, so this task
					// dismisses no dialog when authentication is lost.
					return;
				}
			}
			try {
				// The sleep and the network call block the current thread, so this runnable
				// belongs off the UI thread. The 500 ms pause delays the hide-loading post after
				// the result runnable.
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((Activity) layout.getContext())
					.runOnUiThread(new IpFilterHideLoadingRunnable(this));
		} else {
			((Activity) layout.getContext())
					.runOnUiThread(new IpFilterErrorRunnable(this));
		}
	}
}
