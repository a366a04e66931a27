/*
 * Dialog button handler that starts ClearNewTipsRunnable on a new thread for whichever button was
 * pressed, keeping the HTTP request off the UI thread.
 */
package zallaVel;

import android.content.DialogInterface;

final class ClearTipsDialogListener implements DialogInterface.OnClickListener
{
	final MetroMainAct host;

	ClearTipsDialogListener(MetroMainAct metroMainAct)
	{
		this.host = metroMainAct;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		(new Thread(new ClearNewTipsRunnable(this))).start();
	}
}
