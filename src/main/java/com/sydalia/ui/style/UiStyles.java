/*
 * Builds the red button that Theme uses for ZTE_MTS, a translucent background from an asset, and a
 * font that is loaded once and cached. isZte tells callers whether that brand is selected.
 */
package com.sydalia.ui.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ColorButton;

public final class UiStyles {
	public static BitmapDrawable createBackground(Context context) {
		Resources res = context.getResources();

		DisplayMetrics displayMetrics = res.getDisplayMetrics();

		int displayWidth = displayMetrics.widthPixels;
		int displayHeight = displayMetrics.heightPixels;
		if (displayWidth < 480)
			displayWidth = 480;
		if (displayHeight < 830)
			displayHeight = 830;
		
		BitmapDrawable bgDrawable = AppUtils.loadAssetDrawable(context, "res/mts/bk2.png");
		// Alpha 130 of 255 leaves the image about half opaque, so the color underneath shows
		// through.
		bgDrawable.setAlpha(130);
		return bgDrawable;
	}

	public static void applyBackground(View v) {
		BitmapDrawable b = createBackground(v.getContext());
		AppUtils.setBackgroundCompat(v, b);
	}

	public static boolean isZte() {
		return Theme.brand == Vendor.ZTE_MTS;
	}

	static Typeface typeface;

	/**
	 * The font is loaded from assets once; later calls return it and ignore their context.
	 */
	public static Typeface getTypeface(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(),
					"font/mainfont.ttf");
		}
		return typeface;
	}

	/**
	 * Same shape as the COMMON1_HAIER_SMART button in Theme but red: 15dp side padding, 10dp top
	 * and bottom.
	 */
	public static ColorButton createButton(Context context) {

		int color = 0xfff33b3b;
		ColorButton button = new ColorButton(context, color, 0xffc53030);
		button.setMinWidth(0);
		button.setMinHeight(0);
		int h_padding = AppUtils.dpToPx(context, 10);
		int v_padding = AppUtils.dpToPx(context, 15);
		button.setPadding(v_padding, h_padding, v_padding, h_padding);
		button.setTextColor(Color.WHITE);
		button.setTextSize(15.0f);
		return button;
	}

}
