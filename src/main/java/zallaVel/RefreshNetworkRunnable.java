/*
 * Reads the dial mode off the UI thread and stores it on the activity. It then posts
 * PasswordLoginRunnable, which reads that stored value, so the store must come first.
 */
package zallaVel;

import com.zennora.set.SettingNetworkLayout;

final class RefreshNetworkRunnable implements Runnable
{
	final OperationCallback host;

	RefreshNetworkRunnable(OperationCallback operationCallback)
	{
		this.host = operationCallback;
	}

	@Override
	public final void run()
	{
		host.host.dialMode = SettingNetworkLayout.getDialMode();
		host.host.activity.runOnUiThread(new PasswordLoginRunnable(this));
	}
}
