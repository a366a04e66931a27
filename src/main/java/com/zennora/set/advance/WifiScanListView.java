/*
 * ListView for scan results that picks a text size to fit the screen and then shows items through
 * a WifiScanAdapter.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.common.ViewFactory;

import java.util.ArrayList;

public final class WifiScanListView extends ListView {
	public WifiScanAdapter adapter;
	ArrayList items;
	int textSize = 13;
	/**
	 * Static column widths shared by all rows. Zero means not yet measured, and WifiScanItemView
	 * fills them the first time it is built.
	 */
	static int macWidth = 0;
	static int channelWidth = 0;

	public WifiScanListView(Context context, ArrayList items) {
		super(context);
		this.items = items;
		AppUtils.dpToPx(this.getContext(), 2.0f);
		setFooterDividersEnabled(false);
		// Shrinks the text size until a sample row fits the screen width
		this.textSize = ViewFactory.fitTextSize(this.getContext(), this.textSize,
				this.getContext().getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(getContext(), 50.0f),
				"MAC:DD-DD-DD-DD-DD-DD-Channel:11-Signal:-11dBm");
		// The adapter is created after textSize is fitted, because the row views read that size
		// when they are built.
		this.adapter = new WifiScanAdapter(this);
		this.setAdapter(this.adapter);
	}

	/**
	 * Estimates the height of one row by building a view for item 0 and measuring it
	 * unconstrained, since a spec of 0 is UNSPECIFIED, then adds the divider. The items list must
	 * not be empty, or getView fails on get(0).
	 */
	public static int measureRowHeight(WifiScanListView listView) {
		View adapterView = listView.adapter.getView(0, null, listView);
		adapterView.measure(0, 0);
		return adapterView.getMeasuredHeight() + listView.getDividerHeight();
	}
}
