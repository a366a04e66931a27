/*
 * Runs on the UI thread when networkReceiver is false or the base URL is unset: short toast, then
 * a LAN failure on the side tip.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class SdDeviceNotOkTip implements Runnable
{
	final SdUploadWorker host;

	SdDeviceNotOkTip(SdUploadWorker sdUploadWorker)
	{
		this.host = sdUploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host, R.string.tip_upload_device_not_ok, Toast.LENGTH_SHORT).show();
		host.host.sideTip.showFailure(ShareMode.lan);
	}
}
