/*
 * Runs on the UI thread when isUploadFinished is false: long toast of w_anoteruploadison and a WAN
 * failure on the side tip.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class UploadBusyToast implements Runnable
{
	final UploadWorker host;

	UploadBusyToast(UploadWorker uploadWorker)
	{
		this.host = uploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host,
				host.host.getResources().getString(R.string.w_anoteruploadison),
				Toast.LENGTH_LONG).show();
		host.host.sideTip.showFailure(ShareMode.wan);
	}
}
