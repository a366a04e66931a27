/*
 * Runs on the UI thread when SdUploadWorker's createPhotosFolder fails: long toast of
 * w_failedcreatedir and a LAN failure on the side tip.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class SdCreateDirFailedToast implements Runnable
{
	final SdUploadWorker host;

	SdCreateDirFailedToast(SdUploadWorker sdUploadWorker)
	{
		this.host = sdUploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host,
				host.host.getResources().getString(R.string.w_failedcreatedir),
				Toast.LENGTH_LONG).show();
		host.host.sideTip.showFailure(ShareMode.lan);
	}
}
