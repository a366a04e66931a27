/*
 * A bordered ListView with an accent-colored title header, backed by an IpFilterAdapter that is
 * given this view. refresh() redraws the rows, and onMeasure measures against a very tall height
 * bound.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public final class PortForwardListView extends ListView {

	/**
	 * Holds the caller's list object itself, not a copy, so changes made to it show after
	 * refresh().
	 */
	public ArrayList items;
	IpFilterAdapter adapter;
	public String localPortLabel = null;
	public PortForwardListView(Context context, ArrayList items) {
		super(context);
		localPortLabel = 
			context.getResources().getString(R.string.portforwardsetting_createnew_localport) + ":";
		
		
		final int dp2 = AppUtils.dpToPx(getContext(), 2);
		
		headerTitle = new TextView(getContext());
		headerTitle.setTextSize(13);
		headerTitle.setText(context.getResources()
				.getString(R.string.portforwardsetting_list_title));
		AppUtils.setMatchWidthWrapHeight(headerTitle);
		headerTitle.setTextColor(0xffffffff);
		headerTitle.setBackgroundColor(Theme.getAccentColor(getContext()));
		Theme.applyBorder(this);
		
		final int padding = AppUtils.dpToPx(getContext(), 5);
		setPadding(padding, padding, padding, padding);	
		
		// add header overall
		headerLayout = new LinearLayout(getContext());
		

		headerLayout.addView(headerTitle);
		
		this.items = items;
		
		setFooterDividersEnabled(true);
		adapter = new IpFilterAdapter(this);
		// The header is added before setAdapter, the order that older ListView versions require.
		addHeaderView(headerLayout);
		setAdapter(adapter);
		
	}
	
	static int instanceCount = 0;
	LinearLayout headerLayout;
	TextView headerTitle;
	public final void refresh() { 
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to fit
	 * the remaining bits. AT_MOST with that bound lets the list report the full height of its
	 * rows.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 
		// Measure with the largest height so that all rows are laid out.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, 
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}// class PortForwardListView
