package zallaVel;

import android.view.View;

/**
 * Click handler forwarding mode 9 to the host's onMenuSelected. The clicked view is ignored.
 */
final class ModeClick9 implements View.OnClickListener
{
	final MetroMainAct host;

	ModeClick9(MetroMainAct metroMainAct)
	{
		this.host = metroMainAct;
	}

	public final void onClick(View v)
	{
		host.onMenuSelected(9);
	}
}
