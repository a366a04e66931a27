/*
 * Builds the shared screen layout in code. A white vertical root holds a status-bar-height strip,
 * a title bar with a back icon and a white TextView, a weighted content area, and a bottom strip
 * sized by ScreenInsets.bottomInset. Tapping the title row calls exitScreen, which by default
 * finishes with finishWithTransition's animation. Subclasses fill the title row and content area
 * through onTopContentReady and onBottomContentReady, which run last, after every view is
 * attached.
 */
package com.pages.other.activitys;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.xl.in.xlgo.R;

public class ActivityNormal extends ActivityOriginal {
	public void onTopContentReady(LinearLayout titleBar) {}
	
	public void onBottomContentReady(LinearLayout contentLayout) {}

	@Override
	public void onContentReady() {}
	
	protected void exitScreen() {
		this.finishWithTransition();
	}

	/**
	 * Gives a view LinearLayout params of the given size, with only a left margin and vertical
	 * centring, for children of the horizontal title row.
	 */
	private static void applyLayoutParams(final View layout, final int width, final int height,
			final int leftMargin) {
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				width, height);
		layoutParams.setMargins(leftMargin, 0, 0, 0);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		layout.setLayoutParams(layoutParams);
	}

	@Override
	public void buildContent() {
		// Reads the platform status_bar_height dimension only while no height is stored. If the
		// resource is absent, ind is 0 and the height stays 0, which makes
		// ActivityOriginal.onCreate attach StatusBarLayoutListener.
		if (ScreenInsets.statusBarHeight == 0) {
			Context context = activity;
			int ind =
					context.getResources().getIdentifier("status_bar_height", "dimen",
							"android");
			ScreenInsets.statusBarHeight =
					ind > 0 ? context.getResources().getDimensionPixelSize(ind) : 0;
		}

		LinearLayout mainLayout = new LinearLayout(activity);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(Color.WHITE);
		setContentView(mainLayout);

		// Its height is fixed here from ScreenInsets.statusBarHeight; later changes to that value
		// do not resize it.
		View topStatusBar = new View(activity);
		topStatusBar.setBackgroundColor(0xff014da1);
		mainLayout.addView(topStatusBar,
						new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
								ScreenInsets.statusBarHeight));

		ScreenInfo screenInfo = ScreenInfo.getInstance(activity);

		LinearLayout titleBar = new LinearLayout(activity);
		titleBar.setOrientation(LinearLayout.VERTICAL);
		titleBar.setBackgroundColor(0xff014da1);
		mainLayout.addView(titleBar,
						new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenInfo.dp56));

		LinearLayout titleLayout = new LinearLayout(activity);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Width wraps the icon and text, so only that part of the bar takes the back click; height
		// is 3 * dp15.
		android.widget.LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 3 * screenInfo.dp15);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		titleLayout.setOnClickListener(new BackClickListener(this));
		titleBar.addView(titleLayout, layoutParams);

		ImageView backIcon = new ImageView(activity);
		backIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		backIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_back));
		// The back icon is a square with side dp20 + dp10, inset dp10 from the left.
		applyLayoutParams(backIcon, screenInfo.dp20 + screenInfo.dp10,
				screenInfo.dp20 + screenInfo.dp10, screenInfo.dp10);
		titleLayout.addView(backIcon);

		TextView textView = new TextView(activity);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20.0F);
		applyLayoutParams(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				screenInfo.dp15);
		titleLayout.addView(textView);

		LinearLayout contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 gives the content area all height left after the fixed strips and
		// bar.
		android.widget.LinearLayout.LayoutParams layoutParams1 =
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		layoutParams1.weight = 1;
		mainLayout.addView(contentLayout, layoutParams1);

		View bottomButton = new View(activity);
		bottomButton.setBackgroundColor(Color.GRAY);
		// bottomInset stays 0 until StatusBarLayoutListener records it, so on the process's first
		// build this strip has no height.
		LinearLayout.LayoutParams bottomParams =
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ScreenInsets.bottomInset);
		bottomParams.height = ScreenInsets.bottomInset;
		bottomButton.setBackgroundColor(0xff13312a);
		mainLayout.addView(bottomButton, bottomParams);
		
		// Both hooks run after the full tree exists, so subclasses can add views to either
		// container directly.
		onTopContentReady(titleLayout);
		onBottomContentReady(contentLayout);
	}
}
