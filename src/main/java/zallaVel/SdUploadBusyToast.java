/*
 * Runs on the UI thread when checkUploadDone is false: long toast of w_anoteruploadison and a LAN
 * failure on the side tip.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class SdUploadBusyToast implements Runnable
{
	final SdUploadWorker host;

	SdUploadBusyToast(SdUploadWorker sdUploadWorker)
	{
		this.host = sdUploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host,
				host.host.getResources().getString(R.string.w_anoteruploadison),
				Toast.LENGTH_LONG).show();
		host.host.sideTip.showFailure(ShareMode.lan);
	}
}
