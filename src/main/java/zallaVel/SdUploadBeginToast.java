/*
 * Shows tip_upload_begin once every SD check has passed, before any folder is created; the side
 * tip is not changed.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class SdUploadBeginToast implements Runnable
{
	final SdUploadWorker host;

	SdUploadBeginToast(SdUploadWorker sdUploadWorker)
	{
		this.host = sdUploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host, R.string.tip_upload_begin, Toast.LENGTH_SHORT).show();
	}
}
