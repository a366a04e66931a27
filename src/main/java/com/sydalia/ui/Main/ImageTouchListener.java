/*
 * Swaps a ColorButton's background to its pressed drawable on touch down and back to its normal
 * drawable on up or cancel, unless pressGuard reports a nonzero state.
 */
package com.sydalia.ui.Main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.sydalia.ui.AppUtils;

@SuppressWarnings("deprecation")
final class ImageTouchListener
implements View.OnTouchListener {
	final ColorButton button;
	
	ImageTouchListener(ColorButton button) {
		this.button = button;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if ((button.pressGuard != null)
				&& (button.pressGuard.getState() != 0)) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// With no pressed drawable given, one is built once from the raw bitmap with id
			// button.imageId and cached on the button.
			if (button.pressedDrawable == null) {
				Bitmap pressedBmp = AppUtils.loadRawBitmap(button.context, button.imageId);
				button.pressedDrawable = new BitmapDrawable(button.context.getResources(), pressedBmp);
			}
			AppUtils.setBackgroundCompat(button, button.pressedDrawable);

		} else if ((event.getAction() == MotionEvent.ACTION_UP)
				|| (event.getAction() == MotionEvent.ACTION_CANCEL)) {
			// UP or CANCEL puts back the normal background.
			AppUtils.setBackgroundCompat(button, button.normalDrawable);
		}
		// Returning false lets the button's own touch handling still run.
		return false;
	}

}
