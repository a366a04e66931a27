package zallaVel;

import android.view.View;

/**
 * Click handler forwarding mode 8 to the host's onMenuSelected. The clicked view is ignored.
 */
final class ModeClick8 implements View.OnClickListener
{
	final MetroMainAct host;

	ModeClick8(MetroMainAct metroMainAct)
	{
		this.host = metroMainAct;
	}

	public final void onClick(View v)
	{
		host.onMenuSelected(8);
	}
}
