package zallaVel;

import android.view.View;

/**
 * Click handler forwarding mode 12 to the host's onMenuSelected. The clicked view is ignored.
 */
final class ModeClick12 implements View.OnClickListener
{
	final MetroMainAct host;

	ModeClick12(MetroMainAct metroMainAct)
	{
		this.host = metroMainAct;
	}

	public final void onClick(View v)
	{
		host.onMenuSelected(12);
	}
}
