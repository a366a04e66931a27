/*
 * Horizontal row showing one of six SpaceInfo strings. Its children are a leading spacer, a small
 * icon, a clickable image, a weighted column holding a value line and a label, and a trailing
 * spacer. index picks which string and icon are shown. setData binds new data; when a previous
 * SpaceInfo exists and compareInfo returns anything other than -1, it swaps in the alternate icon
 * and sends message 1 to UsageHandler after 500 ms. The first setData also grows the row from 0 to
 * its height over one second through UsageAnimationUpdateListener.
 */
package com.pages.other.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.List;

public class WdgUsage extends LinearLayout {

	/**
	 * Must stay within 0..5. Values 0-2 show the path in the label and values 3-5 show
	 * SpaceInfo.label.
	 */
	int index = 0;
	boolean clickable = false;

	SpaceInfo usageData;
	ImageView iconView;

	LinearLayout textContainer;
	LinearLayout valueRow;

	Animation fadeAnimation = null;

	private Context context;

	private ImageView actionView;
	private TextView labelView;
	private TextView valueView;

	/**
	 * bindData uses the first three drawables, with index 3-5 mapped back to 0-2. setData uses the
	 * last three as the alternate icons shown when a change is signalled.
	 */
	static int[] usageIcons = { R.drawable.iv_usage_ud, R.drawable.iv_usage_download,
			R.drawable.iv_usage_upload, R.drawable.iv_usage_ud1, R.drawable.iv_usage_download1,
			R.drawable.iv_usage_upload1 };

	public WdgUsage(Context context) {
		this(context, null);
	}

	public WdgUsage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WdgUsage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		final ScreenInfo screenInfo = ScreenInfo.getInstance(this.context);

		// value40 is one seventh of the screen width and iconWidth one twentieth; for example,
		// 1080 gives 154 and 54.
		final int value40 = Math.round(screenInfo.screenWidth / 7.0f);
		final int iconWidth = Math.round(screenInfo.screenWidth / 20.0f);

		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setPadding(0, screenInfo.dp5, 0, screenInfo.dp5);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(200L);
		fadeAnimation = alphaAnimation;

		// empty view
		this.addView(new View(this.context), new LinearLayout.LayoutParams(value40, 0));

		// first
		iconView = new ImageView(this.context);
		iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams firstLayoutParams = new LinearLayout.LayoutParams(iconWidth, -2);
		firstLayoutParams.leftMargin = screenInfo.dp5;
		firstLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		this.addView(iconView, firstLayoutParams);

		actionView = new ImageView(this.context);
		actionView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Width is five thirds of value40 and height is value40, so 154 gives 257 by 154.
		LayoutParams secondLayoutParams = new LinearLayout.LayoutParams(
				Math.round((float) value40 / 3.0f * 5.0f), value40);
		secondLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		this.addView(actionView, secondLayoutParams);

		// center
		textContainer = new LinearLayout(this.context);
		textContainer.setOrientation(LinearLayout.VERTICAL);
		// Width 0 with weight 1 lets the text column fill the space the fixed-width children
		// leave.
		LayoutParams linearLayout456 = new LinearLayout.LayoutParams(0, -2);
		linearLayout456.gravity = Gravity.CENTER_VERTICAL;
		linearLayout456.weight = 1.0f;
		this.addView(textContainer, linearLayout456);

		this.addView(new View(this.context), new LinearLayout.LayoutParams(value40, 0));

		valueRow = new LinearLayout(this.context);
		valueRow.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams linearLayout2 = new LinearLayout.LayoutParams(-2, -1);
		linearLayout2.gravity = Gravity.CENTER_HORIZONTAL;
		textContainer.addView(valueRow, linearLayout2);

		labelView = new TextView(this.context);
		labelView.setTextSize(17.0f);
		LayoutParams linearLayout = new LinearLayout.LayoutParams(-2, -2);
		labelView.setTextColor(Color.WHITE);
		linearLayout.gravity = Gravity.CENTER_HORIZONTAL;
		linearLayout.topMargin = screenInfo.dp5;

		textContainer.addView(labelView, linearLayout);
		labelView.setText("");

		valueView = new TextView(this.context);
		valueView.setTextSize(18.0f);
		valueView.setTextColor(Color.WHITE);
		LayoutParams textViewLayout = new LinearLayout.LayoutParams(-2, -2);
		textViewLayout.gravity = Gravity.CENTER_VERTICAL;

		valueRow.addView(valueView, textViewLayout);
		valueView.setText("");

		{
			clickable = true; // default is true

			// Clicks on the image and on the text column go to two separate listeners, each
			// holding this row.
			imageClickListener = new UsageToggleClickListener(this);
			actionView.setOnClickListener(imageClickListener);

			rowClickListener = new UsageNextClickListener(this);
			textContainer.setOnClickListener(rowClickListener);
		}

	}

	private OnClickListener imageClickListener;
	private OnClickListener rowClickListener;
	/**
	 * Field initializers run before the constructor body whatever their position in the class, so
	 * handler already exists when setData posts to it.
	 */
	private Handler handler = new UsageHandler(this);

	/**
	 * Builds the six strings in a fixed order and shows the one at index; an index outside 0..5
	 * makes the lookups below fail.
	 */
	final void bindData(SpaceInfo usageData) {
		final TextView valueView = this.valueView;
		List<String> texts = new ArrayList<String>();

		texts.add(usageData.totalSpace);
		texts.add(usageData.freeSpace);
		texts.add(usageData.usedSpace);
		texts.add(usageData.cacheSize);
		texts.add(usageData.extraSize);
		texts.add(usageData.fileSize);

		valueView.setText(texts.get(index));
		iconView.setImageResource(usageIcons[index < 3 ? index : index - 3]);

		if (index < 3) {
			labelView.setText(usageData.path);
			this.actionView.setImageResource(R.drawable.iv_usage_current2001);
		} else {
			labelView.setText(usageData.label);
			this.actionView.setImageResource(R.drawable.iv_usage_total2002);
		}

	}

	public final void setData(SpaceInfo usageData) {
		// Null data is ignored and leaves the row unchanged.
		if (null != usageData) {

			int likely = -1;

			if (this.usageData != null) {
				// Any result from compareInfo other than -1 triggers the alternate icon and the
				// delayed message.
				likely = SpaceInfo.compareInfo(this.usageData, usageData);
			}

			// True only on the first non-null setData, which is the only call that starts the grow
			// animation.
			boolean init = (this.usageData == null ? true : false);

			this.usageData = usageData;
			this.bindData(usageData);

			if (likely != -1) {
				// Replaces the icon bindData just set with its alternate from the last three
				// drawables.
				iconView.setImageResource(usageIcons[this.index < 3 ? this.index + 3 : this.index]);
				this.handler.sendEmptyMessageDelayed(1, 500L);
			}

			if (init) {
				int heightResult = this.getHeight();
				// Before the first layout the height is 0, so measure(0, 0) is called with
				// UNSPECIFIED specs of size 0 to get the row's natural height.
				if (0 == heightResult) {
					measure(0, 0);
					heightResult = getMeasuredHeight();
					this.setVisibility(View.VISIBLE);
				}

				// Animates linearly from 0 to that height over 1000 ms, handing each value to
				// UsageAnimationUpdateListener.
				ValueAnimator va = ValueAnimator.ofInt(0, heightResult);
				va.setTarget(this);
				va.setInterpolator(new LinearInterpolator());
				va.addUpdateListener(new UsageAnimationUpdateListener(this));
				ValueAnimator va2 = va.setDuration(1000L);
				va2.start();
			}
		}
	}

	@Override
	public void setClickable(boolean clickable) {
		// Only records the flag; the view's own clickable state and the listeners set in the
		// constructor are left unchanged.
		this.clickable = clickable;
	}
}
