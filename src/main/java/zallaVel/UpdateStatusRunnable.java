/*
 * Applies one title-page result on the UI thread. A true flag shows the connection, acts on login
 * changes and pushes every status field to the activity; false clears the phone number and resets
 * the activity.
 */
package zallaVel;

import android.content.Intent;

import com.zennora.set.SettingCache;

final class UpdateStatusRunnable implements Runnable {
	final DeviceStatusPoller owner;
	private final boolean loggedOut;

	UpdateStatusRunnable(final DeviceStatusPoller owner, final boolean ok) {
		super();
		this.owner = owner;
		this.loggedOut = ok;
	}

	@Override
	public final void run() {
		if (loggedOut) {
			owner.activity.showConnected(owner.netStatus);
			boolean changed;
			// Login changes are judged against SettingCache.spare3, and a null spare3 always
			// counts as a change. If spare3 holds another value and the new code is 17, the logout
			// intent is broadcast and then handleAction(17) runs.
			if (SettingCache.spare3 == null) {
				changed = true;

				SettingCache.spare3 = owner.loginStatus;
			} else if (SettingCache.spare3.equals(owner.loginStatus) == false) {
				changed = true;
				SettingCache.spare3 = owner.loginStatus;
			} else {
				changed = false;
			}

			if (changed) {
				if (owner.loginCode == 17) {
					Intent intent = new Intent(
							"com.sydalia.logout");
					owner.activity.sendBroadcast(intent);
				}
				owner.activity.handleAction(owner.loginCode);
			}
			owner.activity.updateStatus(owner.netStatus,
					owner.onexState, owner.wifiState, owner.sdStatus,
					owner.pinState, owner.batteryValue,
					owner.batteryPercent, owner.fotaStatus,
					owner.smsIndicator, owner.networkMode);
		} else {
			// Clearing msisdn lets the next good title read start a new lookup.
			if (owner.msisdn != null) {
				owner.msisdn = null;
			}
			owner.activity.resetState();
		}

	}
}
