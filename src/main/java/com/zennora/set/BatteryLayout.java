/*
 * Builds a bordered vertical card with a coloured "Battery" title strip above one value line, and
 * measures a shared label width from a bold 15sp sample on each construction. Callers write into
 * valueText after the view is built.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.style.Theme;

public class BatteryLayout extends LinearLayout {

	/**
	 * Shared by every instance and rewritten by each constructor; it holds 20 until the first one
	 * runs.
	 */
	public static int labelWidth = 20;
    public TextView valueText;
	LinearLayout container;
	public BatteryLayout(Context context) {
		super(context);;

		{
			Paint paint = new Paint();
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(AppUtils.spToPx(getContext(), 15));
			// Adding 0.5 before the int cast rounds to the nearest pixel: a measured 101.6px
			// becomes 102.
			labelWidth = (int) (paint.measureText("Network Status:") + 0.5f);
		}

		final int dp10 = AppUtils.dpToPx(getContext(), 10);

		this.setOrientation(LinearLayout.VERTICAL);
		container = new LinearLayout(getContext());
		{
			container.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Half of 10dp on each side: where dp10 is 20px, each margin is 10px.
			lpl.setMargins(dp10 / 2, dp10 / 2, dp10 / 2, dp10 / 2);
			container.setLayoutParams(lpl);
			Theme.applyBorder(this);
		}
		this.addView(container);

		TextView titleLabel = new TextView(getContext());
		{
			styleLabel(titleLabel);
			// styleLabel sets 15sp and black, so the title's own size and colour must come after
			// that call or they would be overwritten.
			titleLabel.setTextSize(13);
			AppUtils.setMatchWidthWrapHeight(titleLabel);// 宽高
			titleLabel.setBackgroundColor(Theme.getAccentColor(getContext()));
			titleLabel.setTextColor(Color.WHITE);
			titleLabel.setText("Battery");
			container.addView(titleLabel);
		}

		valueText = new TextView(getContext());
		{
			styleLabel(valueText);
			container.addView(valueText);
		}}

	private static void styleLabel(TextView label) {
		label.setTextColor(Color.BLACK);
		label.setTextSize(15);
		label.setGravity(Gravity.LEFT);
	}

}
