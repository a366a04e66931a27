/*
 * On click, starts the host's connection animation when networkReceiver returns true; otherwise it
 * prompts to enable Wi-Fi and resets the host's state.
 */
package zallaVel;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener
{
	final MetroMainAct host;

	ToggleClickListener(MetroMainAct metroMainAct)
	{
		host = metroMainAct;
	}

	@Override
	public final void onClick(View arg0)
	{
		if (MetroMainAct.networkReceiver())
		{
			MetroMainAct.startConnectionAnimation(host);
		} else
		{
			host.promptEnableWifi();
			host.resetState();
		}
	}
}
