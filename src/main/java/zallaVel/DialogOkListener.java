/*
 * Positive-button handler for the SD mode dialog; it takes no action and leaves closing to the
 * dialog's default dismissal.
 */
package zallaVel;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener
{
	final SdModeDialogRunnable host;

	DialogOkListener(SdModeDialogRunnable sdModeDialogRunnable)
	{
		this.host = sdModeDialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		;
	}
}
