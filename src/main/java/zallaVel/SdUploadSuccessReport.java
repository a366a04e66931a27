/*
 * On the UI thread, sets the side tip path with flag true to the target plus the folder name, then
 * shows success. For example, "/X/" and "Y" give "/X/Y".
 */
package zallaVel;

import com.sydalia.ui.ContextHolder;

final class SdUploadSuccessReport implements Runnable
{
	final SdUploadWorker host;
	private final String path;
	private final ContextHolder result;

	SdUploadSuccessReport(SdUploadWorker sdUploadWorker, String uploadTo,
			final ContextHolder myFolder)
	{
		this.host = sdUploadWorker;
		this.path = uploadTo;
		this.result = myFolder;
	}

	public final void run()
	{
		host.host.sideTip.setPath(true, this.path
				+ this.result.name);
		host.host.sideTip.showSuccess();
	}
}
