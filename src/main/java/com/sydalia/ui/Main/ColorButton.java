/*
 * TextView styled as a centred, padded button whose background swaps between two colors or two
 * drawables while pressed. The swap is done by a ColorTouchListener or an ImageTouchListener that
 * reads this class's fields, and pressGuard can suspend it.
 */
package com.sydalia.ui.Main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

/** 使用颜色、图片来区分被按下时的图片背景的TextView，以模拟一般Button的点击效果。 */
@SuppressWarnings("deprecation")
public final class ColorButton extends TextView {
	Context context;
	boolean colored = false;
	int baseColor;
	int imageId;
	Drawable normalDrawable;
	Drawable pressedDrawable;

	/**
	 * Starts with normalColor; the listener takes pressedColor first, as its press color.
	 */
	public ColorButton(Context context, int normalColor, int pressedColor) {
		super(context);
		initStyle();
		this.context = context;
		colored = true;
		baseColor = normalColor;
		setBackgroundColor(baseColor);
		setOnTouchListener(new ColorTouchListener(this, pressedColor, normalColor));
	}

	public ColorButton(Context context,
			Drawable normalDrawable, Drawable pressedDrawable) {
		super(context);
		initStyle();
		this.context = context;
		this.normalDrawable = normalDrawable;
		this.pressedDrawable = pressedDrawable;
		// With a null normal drawable no background or touch listener is set, so the button shows
		// no press effect.
		if (normalDrawable != null) {
			AppUtils.setBackgroundCompat(this, this.normalDrawable);
			setOnTouchListener(new ImageTouchListener(this));
		}
	}

	PressGuard pressGuard;
	private void initStyle() {
		// Clickable makes the TextView consume ACTION_DOWN, so the later UP or CANCEL reaches the
		// listeners, which return false, and the normal background comes back.
		setClickable(true);
		int vPadding = AppUtils.dpToPx(getContext(), 4);
		int hPadding = AppUtils.dpToPx(getContext(), 10);
		this.setPadding(hPadding, vPadding, hPadding, vPadding);
		this.setGravity(Gravity.CENTER);
	}
}
