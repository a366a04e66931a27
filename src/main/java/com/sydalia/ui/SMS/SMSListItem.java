/*
 * Builds one list row as a vertical stack: an inner block holds a bold title above a right-aligned
 * detail line, and a footer line spanning the width follows it.
 */
package com.sydalia.ui.SMS;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public class SMSListItem extends LinearLayout {
	/**
	 * Public so callers can fill in the three lines after construction.
	 */
	public TextView titleView, detailView, footerView;

	public SMSListItem(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout l = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(l);
		l.setOrientation(LinearLayout.VERTICAL);
		addView(l);
		titleView = new TextView(getContext());
		titleView.getPaint().setFakeBoldText(true);
		titleView.setTextSize(15f);
		AppUtils.setWrapContent(titleView);
		l.addView(titleView);
		detailView = new TextView(getContext());
		detailView.setTextSize(15f);
		AppUtils.setMatchWidthWrapHeight(detailView);
		// The right gravity has a visible effect because the detail view spans the full width; a
		// wrap-content view would leave no room to align.
		detailView.setGravity(Gravity.RIGHT);
		l.addView(detailView);
		footerView = new TextView(getContext());
		AppUtils.setMatchWidthWrapHeight(footerView);
		addView(footerView);
	}

}
