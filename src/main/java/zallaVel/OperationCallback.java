/*
 * Login callback that, when finished, toasts operation_succeeds and starts RefreshNetworkRunnable
 * on a new thread, which can lead to the password login dialog.
 */
package zallaVel;

import com.pages.other.utils.LoginCallback;
import com.xl.in.xlgo.R;

final class OperationCallback implements LoginCallback
{
	final MetroMainAct host;

	OperationCallback(MetroMainAct metroMainAct)
	{
		host = metroMainAct;
	}

	@Override
	public final void onFinished()
	{
		host.showToastMessage(host.activity
				.getString(R.string.operation_succeeds));
		new Thread(new RefreshNetworkRunnable(this)).start();
	}
}
