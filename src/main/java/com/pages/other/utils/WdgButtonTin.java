/*
 * Builds a clickable tile: a square icon and a text label sit side by side in a horizontal row
 * centered in the view, and a numeric badge is overlaid at the right. All child views are created
 * in the three-argument constructor, and the other two constructors delegate to it. Afterwards
 * callers set the picture with setIconResource, the text with setLabel and the badge number with
 * setCount. The count field keeps the last value passed to setCount so that the badge fades in
 * only when the number changes.
 */
package com.pages.other.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xl.in.xlgo.R;

public class WdgButtonTin extends RelativeLayout {
	private TextView label, badge;
	private ImageView icon;
	private LinearLayout container;
	private Context context;

	private int count = 0;
	private Animation fadeInAnimation = null;
	private Animation fadeOutAnimation = null;
	/**
	 * Both fade animations share this helper, and each one runs 200 ms from alpha min to alpha
	 * max.
	 */
	private static AlphaAnimation createFadeAnimation(float min, float max) {
		AlphaAnimation anim = new AlphaAnimation(min, max);
		anim.setDuration(200);
		return anim;
	}

	public WdgButtonTin(Context context) {
		this(context, null);
	}

	public WdgButtonTin(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WdgButtonTin(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		setClickable(true);

		ScreenInfo info = ScreenInfo.getInstance(this.context);
		// The icon's side length in pixels is one eleventh of screenWidth, rounded, less dp5; for
		// example, a screenWidth of 1080 gives 98 minus dp5.
		int size = Math.round(info.screenWidth / 11f) - info.dp5;

		// create animation
		fadeInAnimation = createFadeAnimation(0f, 1f);
		fadeOutAnimation = createFadeAnimation(1f, 0f);

		// create container 
		container  = new LinearLayout(this.context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setPadding(info.dp5, info.dp10, info.dp5, info.dp10);

		LayoutParams param = new LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT
		);
		param.addRule(CENTER_IN_PARENT);
		this.addView(container, param);

		// create badge
		badge = new TextView(this.context);
		badge.setTextSize(12);
		badge.setGravity(Gravity.CENTER);
		badge.setTextColor(Color.WHITE);
		// Drawable loading is skipped in the layout editor preview. setBackground exists only from
		// API 16, so older versions use setBackgroundDrawable.
		if (!this.isInEditMode()) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				badge.setBackground(ContextCompat.getDrawable(this.context,R.drawable.bg_btn_homepage_count));
			else
				badge.setBackgroundDrawable(ContextCompat.getDrawable(this.context,R.drawable.bg_btn_homepage_count));
		}
		param = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		badge.setVisibility(View.INVISIBLE);
		// The badge is a direct child of this layout, not of the row, so it overlaps the row. It
		// stays invisible until setCount receives a positive number, and that call also replaces
		// these layout params.
		this.addView(badge, param);

		// create icon
		icon  = new ImageView(this.context);
		icon.setScaleType(ScaleType.FIT_XY);
		
		LinearLayout.LayoutParams paramIcon = new LinearLayout.LayoutParams(size,size);
		paramIcon.gravity = Gravity.CENTER_VERTICAL;
		paramIcon.leftMargin = info.dp20;
		container.addView(icon, paramIcon);

		// create label
		label = new TextView(this.context);
		label.setTextSize(16);
		label.setTextColor(Color.WHITE);
		
		LinearLayout.LayoutParams labelIcon = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		labelIcon.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		labelIcon.leftMargin = info.dp8;
		container.addView(label, labelIcon);
		
		label.setText("USSD");
	}

	public final void setIconResource(int resourceId) {
		icon.setImageResource(resourceId);
	}
	public final void setLabel(String label) {
		this.label.setText(label);
	}
	public final void setCount(int count) {
		if (count > 0) {
			int sizeOfBadge = 0;
			ScreenInfo info = ScreenInfo.getInstance(context);

			badge.setText(count + "");
			// Measuring with 0, 0 (unspecified specs) gives the text's natural size. The larger
			// side is used for both width and height so the badge is square; for example, 30 by 20
			// pixels gives a square of 30 plus dp2.
			badge.measure(0, 0);
			
			if (badge.getMeasuredWidth() > badge.getMeasuredHeight())
				sizeOfBadge = badge.getMeasuredWidth();
			else
				sizeOfBadge = badge.getMeasuredHeight();
			
			LayoutParams param = new LayoutParams(
					sizeOfBadge + info.dp2, 
					sizeOfBadge + info.dp2
			);
			param.rightMargin = info.dp10;
			param.addRule(ALIGN_PARENT_RIGHT);
			badge.setVisibility(View.VISIBLE);
			badge.setLayoutParams(param);
			
			// The new value is compared with the previous one before it is overwritten below, so
			// repeating the same count does not restart the fade-in.
			if (this.count != count) {
				badge.startAnimation(fadeInAnimation);
			}
		} else {
			// Zero or negative counts clear and hide the badge without animation, but the count is
			// still stored.
			badge.setText("");
			badge.setVisibility(View.INVISIBLE);
		}
		
		this.count = count;
	}
}
