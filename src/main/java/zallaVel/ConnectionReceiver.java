/*
 * Handles broadcasts for the main activity. The auth-lost action is passed on as a child action
 * and shows a toast. Any other action refreshes the router IP from the gateway and checks whether
 * the Wi-Fi BSSID has changed. The last BSSID seen is kept in the activity's cachedString between
 * broadcasts. A change is announced by its own broadcast, shows a toast and resets
 * MetroMainAct.connectionState to 0.
 */
package zallaVel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class ConnectionReceiver extends BroadcastReceiver {
	
	final MetroMainAct activity;
	
	ConnectionReceiver(MetroMainAct activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.sydalia.webserver.auth.lost")) {
			Intent lostChildIntent = new Intent();
			lostChildIntent.setAction("com.sydalia.webserver.auth.lost.child");
			activity.sendBroadcast(lostChildIntent);
			SystemClock.uptimeMillis();
			MetroMainAct.lastAuthLostTime();
			Toast.makeText(activity, R.string.auth_lost, Toast.LENGTH_SHORT).show();
		} else {
			// A null gateway leaves the stored router IP as it was.
			String gwIp = com.sydalia.ui.AppUtils.getGatewayIp(activity);
			if (gwIp != null) com.sydalia.ui.RouterConfig.setIp(gwIp);
			
			String currentBssid = com.sydalia.ui.AppUtils.getWifiBssid(activity);
			boolean changed = false;
			
			// Detect a change of the connected network
			if (currentBssid == null) {
				// Losing a known BSSID counts as a change, and cachedString becomes null; having
				// none before and none now does not count.
				if (activity.cachedString != null) {
					activity.cachedString = currentBssid;
					changed = true;
				}
			} else {
				// The first BSSID seen while nothing is cached counts as a change, so the first
				// such broadcast after start announces one.
				if (activity.cachedString == null) {
					activity.cachedString = currentBssid;
					changed = true;
				} else {
					if (!currentBssid.equals(activity.cachedString)) {
						activity.cachedString = currentBssid;
						changed = true;
					}
				}
			}
			
			if (changed) {
				Intent networkChangeIntent = new Intent();
				networkChangeIntent.setAction("com.sydalia.network.change");
				activity.sendBroadcast(networkChangeIntent);
				activity.cachedString = currentBssid;
				Toast.makeText(activity, activity.getResources().getString(R.string.w_neytworkchanged), Toast.LENGTH_SHORT).show();
				MetroMainAct.connectionState = 0;
			}
			
			SystemClock.uptimeMillis();
			long startTime = BatteryChecker.startTime;
		}
	}
}
