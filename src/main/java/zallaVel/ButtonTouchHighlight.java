/*
 * Tints the panel's highlightView with pressedColor on touch-down and restores normalColor on up
 * or cancel, only while that view is enabled.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;

final class ButtonTouchHighlight implements View.OnTouchListener
{
	final HighlightPanel host;

	ButtonTouchHighlight(HighlightPanel highlightPanel)
	{
		this.host = highlightPanel;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (this.host.highlightView.isEnabled())
		{
			// Actions 0, 1 and 3 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_CANCEL; moves
			// leave the color as it is.
			if (event.getAction() == 0)
			{
				this.host.highlightView.setBackgroundColor(HighlightPanel.pressedColor);
			} else if (event.getAction() == 1 || event.getAction() == 3)
			{
				this.host.highlightView.setBackgroundColor(HighlightPanel.normalColor);
			}
		}
		return false;
	}
}
