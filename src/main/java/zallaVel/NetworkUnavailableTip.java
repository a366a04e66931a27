/*
 * Runs on the UI thread when UploadWorker finds no network: shows network_not_available as a long
 * toast and reports a WAN failure on the side tip.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class NetworkUnavailableTip implements Runnable
{
	final UploadWorker host;

	NetworkUnavailableTip(UploadWorker uploadWorker)
	{
		this.host = uploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host, host.host.getString(R.string.network_not_available),
				Toast.LENGTH_LONG).show();
		host.host.sideTip.showFailure(ShareMode.wan);
	}
}
