/*
 * Shows tip_upload_begin as a short toast when UploadWorker starts on a path; the side tip is not
 * changed.
 */
package zallaVel;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class UploadBeginToast implements Runnable
{
	final UploadWorker host;

	UploadBeginToast(UploadWorker uploadWorker)
	{
		this.host = uploadWorker;
	}

	public final void run()
	{
		Toast.makeText(host.host, R.string.tip_upload_begin, Toast.LENGTH_SHORT)
				.show();
	}
}
