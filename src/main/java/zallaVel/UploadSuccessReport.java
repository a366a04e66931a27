/*
 * On the UI thread, sets the side tip path with flag false to the target plus the folder name,
 * then shows success. For example, "/X/" and "Y" give "/X/Y".
 */
package zallaVel;

import com.sydalia.ui.ContextHolder;

final class UploadSuccessReport implements Runnable
{
	final UploadWorker host;
	private final String path;
	private final ContextHolder result;

	UploadSuccessReport(UploadWorker uploadWorker, String uploadTo,
			final ContextHolder myFolder)
	{
		this.host = uploadWorker;
		this.path = uploadTo;
		this.result = myFolder;
	}

	public final void run()
	{
		host.host.sideTip.setPath(false, this.path
				+ this.result.name);
		host.host.sideTip.showSuccess();
	}
}
