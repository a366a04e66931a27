/*
 * Runs on the UI thread when UploadWorker's loginToTarget fails. It shows login_errorhappen, a
 * space, and the name from the status holder as a long toast, then reports a WAN failure on the
 * side tip.
 */
package zallaVel;

import android.widget.Toast;

import com.sydalia.ui.ContextHolder;
import com.xl.in.xlgo.R;

final class LoginErrorToast implements Runnable
{
	final UploadWorker host;
	private final ContextHolder errorInfo;

	LoginErrorToast(UploadWorker uploadWorker,
			final ContextHolder status)
	{
		this.host = uploadWorker;
		this.errorInfo = status;
	}

	public final void run()
	{
		StringBuilder builder = new StringBuilder(host.host.getResources()
				.getString(R.string.login_errorhappen));
		builder.append(" ").append(errorInfo.name);
		Toast.makeText(host.host, builder.toString(),
				Toast.LENGTH_LONG).show();
		host.host.sideTip.showFailure(ShareMode.wan);
	}
}
