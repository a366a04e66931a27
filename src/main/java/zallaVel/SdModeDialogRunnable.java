/*
 * Runs on the UI thread when isWifiStorageReady is false. It shows a confirm-only alert with
 * sd_mode_need_swich_from_local and marks the LAN side tip failed at once, without waiting for the
 * answer.
 */
package zallaVel;

import android.app.AlertDialog;

import com.xl.in.xlgo.R;

final class SdModeDialogRunnable implements Runnable
{
	final SdUploadWorker host;

	SdModeDialogRunnable(SdUploadWorker sdUploadWorker)
	{
		this.host = sdUploadWorker;
	}

	public final void run()
	{
		new AlertDialog.Builder(host.host)
				.setMessage(R.string.sd_mode_need_swich_from_local)
				.setPositiveButton(R.string.confirm, new DialogOkListener(this))
				.create().show();
		host.host.sideTip.showFailure(ShareMode.lan);
	}
}
