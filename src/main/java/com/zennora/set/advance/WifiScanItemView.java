/*
 * Two-line row view for a scan result: a bold name on top, then MAC, channel and signal text side
 * by side. The MAC and channel columns get fixed widths, measured once from sample strings at the
 * list's text size and kept in static fields of WifiScanListView. Because of this, columns line up
 * across every row.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public final class WifiScanItemView extends LinearLayout {
	final WifiScanListView parent;
	public TextView nameView;
	public TextView macView;
	public TextView channelView;
	public TextView signalView;

	public WifiScanItemView(WifiScanListView parent, Context context) {
		super(context);
		this.parent = parent;
		// Orientation 1 is vertical, which stacks the header line above the detail line.
		this.setOrientation(1);
		AppUtils.dpToPx(this.getContext(), 10.0f);
		LinearLayout headerRow = new LinearLayout(context);
		AppUtils.setMatchWidthWrapHeight(headerRow);
		addView(headerRow);
		nameView = new TextView(context);
		// The name uses a text size 4 sp larger than the detail text.
		nameView.setTextSize(parent.textSize + 4);
		nameView.getPaint().setFakeBoldText(true);
		headerRow.addView(nameView);
		LinearLayout detailRow = new LinearLayout(context);
		AppUtils.setMatchWidthWrapHeight(detailRow);
		addView(detailRow);
		macView = new TextView(context);
		macView.setTextSize(parent.textSize);
		macView.setTextColor(Color.BLACK);
		// Column widths are measured once and shared by all rows
		if (WifiScanListView.macWidth == 0) {
			// This runs only while the cached width is still zero. After that, every row uses the
			// width computed with the text size of the first row built.
			Paint paint = new Paint();
			paint.setTextSize(AppUtils.spToPx(this.getContext(), (float) parent.textSize));
			float rawWidth = paint.measureText("MAC:DD-DD-DD-DD-DD-DD");
			int width = (int) rawWidth;
			// The measured width is rounded up, so 123.4 px becomes 124 px and the longest MAC
			// text is not clipped.
			if (width < rawWidth) {
				width = width + 1;
			}
			WifiScanListView.macWidth = width;
		}
		// A fixed width, rather than wrap content, keeps the channel column starting at the same x
		// in every row.
		AppUtils.ensureLayoutParams(macView).width = WifiScanListView.macWidth;
		detailRow.addView(macView);
		channelView = new TextView(context);
		channelView.setTextSize(parent.textSize);
		channelView.setTextColor(Color.BLACK);
		channelView.setSingleLine();
		// The 10 dp left padding separates this column from the MAC column.
		channelView.setPadding(AppUtils.dpToPx(this.getContext(), 10.0f), 0, 0, 0);
		if (WifiScanListView.channelWidth == 0) {
			Paint paint = new Paint();
			paint.setTextSize(AppUtils.spToPx(this.getContext(), (float) parent.textSize));
			float rawWidth = paint.measureText("Channel:11");
			int width = (int) rawWidth;
			if (width < rawWidth) {
				width = width + 1;
			}
			WifiScanListView.channelWidth = width;
		}
		// The cached width covers only the text, so the padding is added to keep the full sample
		// "Channel:11" visible.
		AppUtils.ensureLayoutParams(channelView).width = WifiScanListView.channelWidth + channelView.getPaddingLeft();
		detailRow.addView(channelView);
		signalView = new TextView(context);
		signalView.setTextSize(parent.textSize);
		signalView.setSingleLine();
		signalView.setTextColor(Color.BLACK);
		signalView.setPadding(AppUtils.dpToPx(this.getContext(), 10.0f), 0, 0, 0);
		detailRow.addView(signalView);
	}
}
