/*
 * Sets the color bar's background to the given pressed color on touch-down and back to the normal
 * color on up or cancel, only while the bar's enabled field is true.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;

final class ColorTouchListener implements View.OnTouchListener
{
	final ColorBarView host;
	private final int pressedColor;
	private final int normalColor;

	ColorTouchListener(ColorBarView colorBarView, final int pressed,
			final int normal)
	{
		this.host = colorBarView;
		this.pressedColor = pressed;
		this.normalColor = normal;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (this.host.enabled)
		{
			// 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL.
			if (event.getAction() == 0)
			{
				host.setBackgroundColor(this.pressedColor);
			} else if (event.getAction() == 1 || event.getAction() == 3)
			{
				host.setBackgroundColor(this.normalColor);
			}
		}
		// Returning false leaves the event to the view's other handlers.
		return false;
	}
}
