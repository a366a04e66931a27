/*
 * Runs on the UI thread when SdUploadWorker finds no network: long toast of network_not_available
 * and a LAN failure on the side tip.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class SdNetworkUnavailableTip implements Runnable
{
	final SdUploadWorker host;

	SdNetworkUnavailableTip(SdUploadWorker sdUploadWorker)
	{
		this.host = sdUploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host, host.host.getString(R.string.network_not_available),
				Toast.LENGTH_LONG).show();
		host.host.sideTip.showFailure(ShareMode.lan);
	}
}
