/*
 * Runs on the UI thread when UploadWorker's prepareUpload fails: shows w_failedcreatedir as a long
 * toast and reports a WAN failure on the side tip.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class CreateDirFailedToastRetry implements Runnable
{
	final UploadWorker host;

	CreateDirFailedToastRetry(UploadWorker uploadWorker)
	{
		this.host = uploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host, host.host.getResources().getString(R.string.w_failedcreatedir),
				Toast.LENGTH_LONG).show();
		host.host.sideTip.showFailure(ShareMode.wan);
	}
}
