/*
 * Shows the unknown text that MsisdnFetchRunnable stored in msisdn just before posting this.
 */
package zallaVel;

final class ShowMsisdnErrorRunnable implements Runnable {
	final MsisdnFetchRunnable owner;

	ShowMsisdnErrorRunnable(final MsisdnFetchRunnable fetcher) {
		super();
		this.owner = fetcher;
	}

	@Override
	public final void run() {
		owner.owner.activity.setMsisdn(owner.owner.msisdn);

	}
}
