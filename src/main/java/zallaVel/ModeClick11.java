package zallaVel;

import android.view.View;

/**
 * Click handler forwarding mode 11 to the host's onMenuSelected. The clicked view is ignored.
 */
final class ModeClick11 implements View.OnClickListener
{
	final MetroMainAct host;

	ModeClick11(MetroMainAct metroMainAct)
	{
		this.host = metroMainAct;
	}

	public final void onClick(View v)
	{
		host.onMenuSelected(11);
	}
}
