/*
 * Gives a view a transparent background with a one-pixel green outline, set through
 * AppUtils.setBackgroundCompat.
 */
package com.sydalia.ui.style;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.sydalia.ui.AppUtils;

public final class BorderStyle {
	public static void applyBorder(View v) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.TRANSPARENT);
		gd.setStroke(1, 0xff388e3a);
		AppUtils.setBackgroundCompat(v, gd);
	}
}
