/*
 * Reports a LAN failure on the side tip after an SD upload returns a nonzero result.
 */
package zallaVel;

final class SdResetRunnable implements Runnable
{
	final SdUploadWorker host;

	SdResetRunnable(SdUploadWorker sdUploadWorker)
	{
		this.host = sdUploadWorker;
	}

	public final void run()
	{
		host.host.sideTip.showFailure(ShareMode.lan);
	}
}
