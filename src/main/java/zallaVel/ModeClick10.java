package zallaVel;

import android.view.View;

/**
 * Click handler forwarding mode 10 to the host's onMenuSelected. The clicked view is ignored.
 */
final class ModeClick10 implements View.OnClickListener
{
	final MetroMainAct host;

	ModeClick10(MetroMainAct metroMainAct)
	{
		this.host = metroMainAct;
	}

	public final void onClick(View v)
	{
		host.onMenuSelected(10);
	}
}
