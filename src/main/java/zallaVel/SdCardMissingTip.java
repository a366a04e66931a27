/*
 * Runs on the UI thread when SdUploadWorker finds no SD card: short toast of
 * camera_upload_sd_not_exist and a LAN failure on the side tip.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class SdCardMissingTip implements Runnable
{
	final SdUploadWorker host;

	SdCardMissingTip(SdUploadWorker sdUploadWorker)
	{
		this.host = sdUploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host,
				host.host.getString(R.string.camera_upload_sd_not_exist),
				Toast.LENGTH_SHORT).show();
		host.host.sideTip.showFailure(ShareMode.lan);
	}
}
