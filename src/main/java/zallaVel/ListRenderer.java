package zallaVel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for ExistConLayout: the accent colour while a finger is down, the background
 * colour again on release or cancel.
 */
final class ListRenderer implements View.OnTouchListener
{
	final ExistConLayout host;

	ListRenderer(ExistConLayout existConLayout)
	{
		this.host = existConLayout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			host.setBackgroundColor(ExistConLayout.accentColor);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			host.setBackgroundColor(ExistConLayout.backgroundColor);
		}
		return false;
	}
}
