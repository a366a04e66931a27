/*
 * Runs one background check of the device's battery status page and reports the result to a
 * MetroHost on its handler. In run(), a forced legacy theme counts as connected without any
 * request. Otherwise a Wi-Fi check gates an HTTP read, and the battery values it parses are stored
 * in SettingCache. The outcome is kept in connected and acted on later by BatteryResultRunnable on
 * the host's handler thread.
 */
package zallaVel;

import android.content.Context;
import android.os.SystemClock;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.style.Theme;
import com.zennora.set.SettingCache;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public final class BatteryChecker extends Thread {
	MetroHost host;
	public boolean connected;
	boolean cancelled;
	public static long startTime;

	public BatteryChecker(MetroHost host) {
		super();
		this.host = host;
		this.cancelled = false;
	}

	/**
	 * Picks the page by environment and reads it with a 4 second timeout. Returns true only for a
	 * 200 reply holding login, batt and batt_p tags. spare1 is already written when only batt_p is
	 * missing, so a false result can still change SettingCache.
	 */
	private static boolean fetchBatteryStatus() {
		String url;
		if (AppUtils.environment == ProductModel.prod_6600) {
			url = MainActivity.getBaseUrl() + "mark_status_PC.xml";
		} else {
			url = MainActivity.getBaseUrl() + "mark_title.w.xml";
		}
		boolean ok;
		try {
			HttpGet httpGet = AppUtils.createHttpGet(url);
			HttpClient client = AppUtils.createHttpClient(4000);
			HttpResponse httpRes = client.execute(httpGet);
			StatusLine ret = httpRes.getStatusLine();
			if (ret.getStatusCode() == 200) {
				String retStr = EntityUtils.toString(httpRes.getEntity());
				if (retStr.indexOf("<login>") != -1
						&& retStr.indexOf("<batt>") != -1) {
					SettingCache.spare1 = AppUtils.extractTagValue(retStr,
							"<batt>", "</batt>");

					ok = retStr.indexOf("<batt_p>") != -1;
					if (ok) {
						SettingCache.spare2 = AppUtils.extractTagValue(retStr,
								"<batt_p>", "</batt_p>");
					}
				} else {
					ok = false;
				}
			} else {
				ok = false;
			}
		} catch (Exception e) {
			ok = false;
			e.printStackTrace();
		}
		return ok;
	}

	@Override
	public final void run() {
		long statusStart = SystemClock.uptimeMillis();
		startTime = SystemClock.uptimeMillis();
		if (Theme.forceLegacy) {
			connected = true;
		} else {
			Context ctx = host.getContext();
			if (AppUtils.isWifiTargetConnected(ctx)) {
				connected = fetchBatteryStatus();
			} else {
				connected = false;
			}
			App.enabled = connected;
		}
		// Thread.interrupted() also clears the interrupt flag. Nothing is posted once the thread
		// is interrupted or cancelled is set.
		if (Thread.interrupted() == false && cancelled == false) {
			host.getHandler().post(new BatteryResultRunnable(this, statusStart));
		}
	}
}
