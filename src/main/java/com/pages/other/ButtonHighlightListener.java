/*
 * Touch listener that tints an image view's background while it is pressed.
 */
package com.pages.other;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class ButtonHighlightListener
implements View.OnTouchListener
{
	final PageWebRTC2 activity;
	private final ImageView imageView;

	ButtonHighlightListener(PageWebRTC2 paramPageWebRTC2, ImageView paramImageView)
	{
		this.activity = paramPageWebRTC2;
		this.imageView = paramImageView;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		// translucent white while pressed, cleared on release or cancel
		if (paramMotionEvent.getAction() == 0)
			this.imageView.setBackgroundColor(-2130706433);
		else if ((paramMotionEvent.getAction() == 1) || (paramMotionEvent.getAction() == 3))
			this.imageView.setBackgroundColor(0);
		// Returning false leaves the touch unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
