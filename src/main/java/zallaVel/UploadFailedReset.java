/*
 * Reports a WAN failure on the side tip after a share upload returns a nonzero result.
 */
package zallaVel;

final class UploadFailedReset implements Runnable
{
	final UploadWorker host;

	UploadFailedReset(UploadWorker uploadWorker)
	{
		this.host = uploadWorker;
	}

	public final void run()
	{
		host.host.sideTip.showFailure(ShareMode.wan);
	}
}
