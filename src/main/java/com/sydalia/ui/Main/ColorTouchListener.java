/*
 * Swaps a ColorButton's background color on touch: press color on down, release color on up or
 * cancel, and nothing while the button's pressGuard reports a nonzero state.
 */
package com.sydalia.ui.Main;

import android.view.MotionEvent;
import android.view.View;

final class ColorTouchListener implements View.OnTouchListener {
	final ColorButton button;
	private final int pressColor;
	private final int releaseColor;

	ColorTouchListener(ColorButton button, int pressColor, int releaseColor) {
		this.button = button;
		this.pressColor = pressColor;
		this.releaseColor = releaseColor;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if ((button.pressGuard != null)
				&& (button.pressGuard.getState() != 0)) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			button.setBackgroundColor(pressColor);
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_UP) {
			button.setBackgroundColor(releaseColor);
		}
		// Returning false leaves the event to the button's own handling, so clicks still fire.
		return false;
	}
}
