/*
 * Grid cell built in code, which PicDlgCtr uses directly as its item view. It is a vertical
 * LinearLayout holding a FrameLayout with a 100dp image and a check box over its lower right, then
 * a small centered label underneath.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public class ViewHolder extends LinearLayout {
	public ImageView imageView;

	public TextView textView;

	public CheckBox checkBox;

	public ViewHolder(Context context) {
		super(context);

		this.setOrientation(LinearLayout.VERTICAL);

		checkBox = new CheckBox(context);
		FrameLayout.LayoutParams checkBoxParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
				| Gravity.RIGHT);

		checkBox.setLayoutParams(checkBoxParams);
		// The box takes no focus or clicks, so taps reach the grid's item click, which flips the
		// box instead; a clickable box would swallow the tap.
		checkBox.setFocusable(false);
		checkBox.setFocusableInTouchMode(false);
		checkBox.setClickable(false);
		checkBox.setPadding(-AppUtils.dpToPx(context,5),0, 0, 0);

		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int imagesize = AppUtils.dpToPx(context, 100);
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
				imagesize, imagesize, Gravity.CENTER);
		imageView.setLayoutParams(imageParams);

		FrameLayout container = new FrameLayout(context);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		containerParams.gravity = Gravity.CENTER;
		container.setLayoutParams(containerParams);
		container.setPadding(0, AppUtils.dpToPx(context, 5), 0, 0);

		container.addView(imageView);

		// Added after the image so it draws on top.
		container.addView(checkBox);

		this.addView(container);

		textView = new TextView(context);

		textView.setGravity(Gravity.CENTER);
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 7sp.
		textView.setTextSize(2, 7);
		this.addView(textView);
	}

}
