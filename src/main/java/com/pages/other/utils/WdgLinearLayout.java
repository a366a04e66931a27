/*
 * Vertical container whose whole child tree is built in code. At the top is a hidden section made
 * of a 1 px separator and a colored title area with a minimum height. Below it, a weighted middle
 * area holds a WdgScrollView with a thin shadow drawn across its top edge, and a bottom section
 * comes last. Callers add rows to contentLayout inside the scroll view, and showCenteredView
 * reveals the top section and centers a given view in its title area.
 */
package com.pages.other.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.xl.in.xlgo.R;

public class WdgLinearLayout extends LinearLayout {

	public LinearLayout contentLayout;
	protected LinearLayout topLayout;
	protected LinearLayout bottomLayout;

	public Context context;

	public WdgLinearLayout(Context context) {
		super(context);
		init();
	}

	public WdgLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WdgLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * All three constructors call this, so every instance gets the same child tree and child
	 * order.
	 */
	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		context = getContext();

		final ScreenInfo screenInfo = ScreenInfo.getInstance(context);

		// title
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		addView(linearLayout, new LinearLayout.LayoutParams(-1, -2));
		linearLayout.setVisibility(View.GONE);

		View separator = new View(context);
		separator.setBackgroundColor(-16691807);
		linearLayout.addView(separator, new LinearLayout.LayoutParams(-1, 1));

		RelativeLayout titleView = new RelativeLayout(context);
		titleView.setMinimumHeight(ScreenInfo.dpToPx(120.0F * screenInfo.density));
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(-1, -2);
		titleView.setBackgroundColor(-16691807);
		linearLayout.addView(titleView, titleLp);

		RelativeLayout menuLayout = new RelativeLayout(context);
		// Height 0 with weight 1 gives the middle area whatever height the top and bottom sections
		// leave.
		LinearLayout.LayoutParams menuLp = new LinearLayout.LayoutParams(-1, 0);
		menuLp.weight = 1.0f;
		addView(menuLayout, menuLp);

		// contentView
		WdgScrollView viewParent = new WdgScrollView(context);
		// The scroll view is added first, so the shadow added after it is drawn on top of it at
		// the upper edge.
		menuLayout.addView(viewParent, new RelativeLayout.LayoutParams(-1, -2));

		View shadow = new View(context);
		shadow.setBackgroundResource(R.drawable.bg_shadow_bottom_5_only);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1, screenInfo.dp2);
		menuLayout.addView(shadow, lp2);

		LinearLayout linearLayout2 = new LinearLayout(context);
		linearLayout2.setOrientation(LinearLayout.VERTICAL);
		viewParent.addView(linearLayout2, new ViewGroup.LayoutParams(-1, -2));

		this.bottomLayout = new LinearLayout(context);
		this.bottomLayout.setOrientation(LinearLayout.VERTICAL);
		addView(this.bottomLayout, new LinearLayout.LayoutParams(-1, -2));
		// topLayout's child at index 1 is the title RelativeLayout, and showCenteredView depends
		// on that position.
		this.topLayout = linearLayout;
		this.contentLayout = linearLayout2;
	}

	public final void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	protected final void showCenteredView(View ww) {
		final ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		// Five sixths of screenWidth passed through ScreenInfo.dpToPx; for example, 1080 becomes
		// dpToPx(900).
		final int width = ScreenInfo.dpToPx(screenInfo.screenWidth * 1.0f / 6.0f * 5.0f);

		topLayout.setVisibility(View.VISIBLE);

		// Index 0 is the separator and index 1 is the title RelativeLayout; changing the child
		// order in init breaks this cast.
		RelativeLayout layout = (RelativeLayout) topLayout.getChildAt(1);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, -2);
		rl.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Each call adds one more view; views added by earlier calls stay in place.
		layout.addView(ww, rl);
	}

}
