/*
 * A horizontal traffic card: a blue status cell with weight 1 on the left takes a third of the
 * width, and a column of four label/value rows with weight 2 takes the other two thirds. The
 * constructor builds everything and exposes the status cell and the download, upload, total and
 * duration value views as public fields, so other code writes into them directly; the value views
 * start empty.
 */
package com.zennora.set;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.xl.in.xlgo.R;

public class StatisticLayout extends LinearLayout {

	Context context;
	int basePadding = 15;
	int textSizeLarge = 18;
	int textSizeSmall = 14;
	int textColorWhite = 0xFFFFFFFF;
	int labelColor = 0xFF999999;
	public TextView downloadView;
	public TextView uploadView;
	public TextView durationView;
	public TextView totalView;
	public TextView mainTextView;
	public static int ssidWidth = 20;

	public StatisticLayout(Context context) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundResource(R.drawable.bg_shadow_layout_around);
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		int padding = screenInfo.dp5;
		mainTextView = new TextView(context);
		mainTextView.setGravity(Gravity.CENTER);
		mainTextView.setTextSize(textSizeLarge);
		mainTextView.setTextColor(textColorWhite);
		mainTextView.setText("");
		mainTextView.setBackgroundColor(0xFF014DA1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		addView(mainTextView, params);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(padding, padding, padding, padding);
		params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 2;
		addView(linearLayout, params);
		downloadView = createRow(linearLayout, context.getString(R.string.connection_currentdownload));
		uploadView = createRow(linearLayout, context.getString(R.string.connection_currentupload));
		totalView = createRow(linearLayout, context.getString(R.string.connection_currenttotal));
		durationView = createRow(linearLayout, context.getString(R.string.connection_currentduring));
	}

	/**
	 * Adds one horizontal row under parent, with the ScreenInfo dp5 gap above it and the width
	 * split 3:5 between label and value. Only the value view is returned, so the label cannot be
	 * changed afterwards.
	 */
	private TextView createRow(LinearLayout parent, String labelText) {
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		int padding = screenInfo.dp5;
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = padding;
		parent.addView(row, params);
		TextView labelView = new TextView(context);
		labelView.setTextSize(textSizeSmall);
		labelView.setTextColor(labelColor);
		labelView.setText(labelText);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 3;
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		row.addView(labelView, layoutParams);
		TextView valueView = new TextView(context);
		valueView.setGravity(Gravity.LEFT);
		valueView.setTextSize(textSizeSmall);
		valueView.setTextColor(labelColor);
		valueView.setText("");
		layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 5;
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		row.addView(valueView, layoutParams);
		return valueView;
	}

	// Shows each word of the status on its own line.
	public final void setStatusText(String statusText) {
		// split never returns null, and an empty string yields one empty element, so text[0]
		// always exists; statusText itself must not be null. Consecutive spaces produce empty
		// words and therefore blank lines, so "Not  connected" becomes "Not\n\nconnected".
		String[] text = statusText.split(" ");
		if (text != null) {
			String text2 = text[0];
			if (text.length > 1) {
				for (int i = 1; i < text.length; i++) {
					text2 += "\n" + text[i];
				}
			}
			mainTextView.setText(text2);
		}
	}

}
