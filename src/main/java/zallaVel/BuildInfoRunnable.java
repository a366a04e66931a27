/*
 * Carries nine strings read from the status page by DeviceStatusPoller onto the UI handler. There,
 * run() packs the first eight into a SpaceInfo, adds the parsed user count and passes the result
 * to the activity's updateSpace.
 */
package zallaVel;

import com.pages.other.utils.SpaceInfo;
import com.sydalia.ui.AppUtils;

final class BuildInfoRunnable implements Runnable {
	final DeviceStatusPoller owner;
	private final String opName;
	private final String msisdnTime;
	private final String network;
	private final String signal;
	private final String batteryLevel;
	private final String wifi;
	private final String pin;
	private final String description;
	private final String users;

	/**
	 * The fields keep the order of the arguments they are given, and run() hands the first eight
	 * to SpaceInfo in that same order.
	 */
	BuildInfoRunnable(final DeviceStatusPoller owner, String opName,
			String rate, String tx, String rx, String all, String tRate,
			String tX, String tR, String userCount) {
		super();
		this.owner = owner;
		this.opName = opName;
		this.msisdnTime = rate;
		this.network = tx;
		this.signal = rx;
		this.batteryLevel = all;
		this.wifi = tRate;
		this.pin = tX;
		this.description = tR;
		this.users = userCount;
	}

	@Override
	public final void run() {
		SpaceInfo info = new SpaceInfo(opName, msisdnTime, network,
				signal, batteryLevel, wifi, pin, description);
		// 0 is the fallback passed for a count that does not parse.
		info.userCount = AppUtils.parseIntOrDefault(users, 0);
		owner.activity.updateSpace(info);

	}
}
