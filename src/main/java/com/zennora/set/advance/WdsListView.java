/*
 * ListView that shows the rows list through a WdsRowAdapter and expands to full height so every
 * row is laid out. The adapter reads rows directly, and RowRemoveClickListener removes entries
 * from the same list. Callers that change rows must call refresh so the view follows.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;

import java.util.ArrayList;

public final class WdsListView extends ListView {
	int rowIndex = 0;
	Context context;
	float textSize = 16;
	/**
	 * ARGB colour that is fully opaque, with equal red, green and blue giving a mid grey.
	 */
	int textColor = 0xff999999;
	public WdsRowAdapter adapter;
	/**
	 * The same list the adapter reads and the delete handler removes from. The adapter casts each
	 * entry to WdsRowData.
	 */
	ArrayList rows;
	RowRemoveCallback removeListener;

	public WdsListView(Context context, ArrayList rows) {
		super(context);
		this.context = context;
		this.rows = rows;
		this.adapter = new WdsRowAdapter(this);
		setAdapter(this.adapter);
	}

	/**
	 * Adds one horizontal label and value line to the given layout. The zero widths with weights 2
	 * and 3 split the space two fifths to three fifths.
	 */
	final void addRow(LinearLayout layout, Context context, int topMargin, String label, int fieldId) {
		ScreenInfo info = ScreenInfo.getInstance(context);
		LinearLayout row = new LinearLayout(context);
		// Orientation 0 is horizontal.
		row.setOrientation(0);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.topMargin = topMargin;
		layout.addView(row, rowParams);
		TextView labelView = new TextView(context);
		labelView.setTextSize(this.textSize);
		labelView.setTextColor(this.textColor);
		labelView.setText(label);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.weight = 2.0f;
		row.addView(labelView, labelParams);
		TextView valueView = new TextView(context);
		valueView.setTextSize(this.textSize);
		valueView.setTextColor(this.textColor);
		valueView.setText("");
		// The id lets the adapter look up the value view later with findViewById, so each id must
		// be unique within one row.
		valueView.setId(fieldId);
		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		valueParams.rightMargin = info.dp5;
		valueParams.weight = 3.0f;
		row.addView(valueView, valueParams);
	}

	public final void refresh() {
		this.adapter.notifyDataSetChanged();
	}

	public final void setRemoveListener(RowRemoveCallback callback) {
		this.removeListener = callback;
	}

	// Measures with the largest possible height so that every row is shown
	@Override
	public final void onMeasure(int widthSpec, int heightSpec) {
		// The size field of a MeasureSpec holds 30 bits. Integer.MAX_VALUE >> 2 is 536870911,
		// which fits, so AT_MOST with this size lets the list report the height of all its rows.
		super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
