/*
 * Runs one phone-number lookup off the UI thread. It first reads any reply already waiting, then,
 * while retries remain, sends a new request and reads again: at most four reads and three sends.
 */
package zallaVel;

import android.os.Handler;

import com.xl.in.xlgo.R;

final class MsisdnFetchRunnable implements Runnable {
	final DeviceStatusPoller owner;

	MsisdnFetchRunnable(final DeviceStatusPoller owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		int ok = owner.fetchMsisdn();
		if (ok != 1) {
			while (owner.retries > 0) {
				owner.retries--;
				DeviceStatusPoller.postMsisdnRequest();
				ok = owner.fetchMsisdn();
				if (ok == 1) {
					break;
				}
			}
		}
		if (ok != 1) {
			owner.msisdn = owner.activity
					.getString(R.string.w_unknown);
			Handler handler = owner.activity.getHandler();
			handler.post(new ShowMsisdnErrorRunnable(this));
		}
		// Cleared last, after any failure has been stored and posted, so requestMsisdn can start
		// another lookup.
		owner.msisdnRequested = false;
	}
}
