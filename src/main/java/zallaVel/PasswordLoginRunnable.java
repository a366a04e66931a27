/*
 * Runs on the UI thread after RefreshNetworkRunnable has stored the dial mode. host.host.host
 * walks back to the activity, and a mode of -1 makes it show a new, non-cancelable PasswordLogin
 * dialog.
 */
package zallaVel;

import com.pages.other.utils.PasswordLogin;

final class PasswordLoginRunnable implements Runnable
{
	final RefreshNetworkRunnable host;

	PasswordLoginRunnable(RefreshNetworkRunnable refreshNetworkRunnable)
	{
		this.host = refreshNetworkRunnable;
	}

	@Override
	public final void run()
	{
		if (host.host.host.dialMode == -1)
		{
			host.host.host.passwordLogin = new PasswordLogin(
					host.host.host.activity);
			host.host.host.passwordLogin.setCancelable(false);
			host.host.host.passwordLogin.showDialog();
		}
	}
}
