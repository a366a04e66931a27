/*
 * Background task that loads the port-forward settings and connected users over HTTP and hands
 * them to the UI thread. It picks the URL by product type, issues a GET and requires six tags in
 * the body. On a match it stores the device MAC on the layout, parses the user list and posts
 * PortForwardApplyRunnable. On a mismatch it posts a fetch-fail runnable, or it broadcasts lost
 * authentication and stops for a login page. After code 0 it sleeps 500 ms and posts the
 * hide-loading runnable; a nonzero code posts the error runnable.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;
import com.zennora.set.UserEntry;

import java.util.ArrayList;

final class PortForwardLoadRunnable implements Runnable {
	final SetPortForwardLayout layout;

	PortForwardLoadRunnable(SetPortForwardLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		// url stays null when neither product check matches.
		String url = null;

		// The 6600 product uses the plain file name and LTE uses the ".w" variant. A base of "x"
		// or "x/" both give "x/mark_set_pf.xml" here.
		if (AppUtils.isProd6600()) {
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url = MainActivity.getBaseUrl() + "mark_set_pf.xml";
			} else {
				url = MainActivity.getBaseUrl() + "/mark_set_pf.xml";
			}
		} else if (AppUtils.isProdLte()) {
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url = MainActivity.getBaseUrl() + "mark_set_pf.w.xml";
			} else {
				url = MainActivity.getBaseUrl() + "/mark_set_pf.w.xml";
			}
		}
		HttpResult result = HttpClient.get(url);

		if (result.code == 0) {
			boolean isSuccess = false;
			String body = result.body;
			// All six opening tags must appear as substrings; a missing one sends the flow to the
			// fetch-fail or login-page branch.
			if (body.indexOf("<dsc>") != -1
					&& body.indexOf("<user_cnt>") != -1
					&& body.indexOf("<user>") != -1
					&& body.indexOf("<pf_enable>") != -1
					&& body.indexOf("<pf_list>") != -1
					&& body.indexOf("<dev_mac>") != -1) {
				isSuccess = true;
				// This field is written on the background thread before the apply runnable is
				// posted, so the UI code can read the MAC when it runs.
				layout.wifiDiskMac = AppUtils.extractTagValue(body,
						"<dev_mac>",
						"</dev_mac>");
				String enable = AppUtils.extractTagValue(body,
						"<pf_enable>",
						"</pf_enable>");
				// The user list is parsed from the same body here, off the UI thread; only the
				// resulting list crosses to the UI runnable.
				ArrayList connectedUsers = UserEntry
						.parseUserList(body);
				ContextHolder data = new ContextHolder();
				data.name = body;
				((Activity) layout.getContext())
						.runOnUiThread(new PortForwardApplyRunnable(this,
								connectedUsers, data, enable));
			}
			if (!isSuccess) {
				if (!AppUtils.isLoginPage(body)) {
					((Activity) layout.getContext())
							.runOnUiThread(new PortForwardFetchFailRunnable(
									this));
				} else {
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					layout.getContext().sendBroadcast(intent);
					// Returning skips the pause and the hide-loading post on lost authentication.
					return;
				}
			}
			try {
				// This blocks the worker thread for 500 ms before dialogs are dismissed, giving
				// the apply runnable a head start in the UI queue.
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((Activity) layout.getContext())
					.runOnUiThread(new PortForwardHideLoadingRunnable(this));
		} else {
			((Activity) layout.getContext())
					.runOnUiThread(new PortForwardErrorRunnable(this));
		}
	}
}
