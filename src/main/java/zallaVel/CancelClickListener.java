/*
 * Dismisses the host's alert dialog if one is set; when it is null the click does nothing.
 */
package zallaVel;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final MetroMainAct host;

	CancelClickListener(MetroMainAct metroMainAct)
	{
		host = metroMainAct;
	}

	public final void onClick(View v)
	{
		if (host.alertDialog != null)
		{
			host.alertDialog.dismiss();
		}
	}
}
