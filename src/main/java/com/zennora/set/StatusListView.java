/*
 * A ListView of user entries under a header whose title comes from a string resource, sized to the
 * full height of its content. The caller's list is kept as items, so refresh() must be called
 * after changing it to redraw the rows.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pages.other.utils.ViewFactory;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public final class StatusListView extends ListView {
	TextView titleView;
	LinearLayout headerLayout;
	public ArrayList items;

	StatusListAdapter adapter;
	/**
	 * Static, so every instance's constructor overwrites the one shared title.
	 */
	public static String title = "";

	public StatusListView(Context context, ArrayList userList) {
		super(context);
		setDivider(new ColorDrawable(0x62999999));
		setDividerHeight(1);
		
		title = RouterConfig.getStringRes(context, R.string.status_userinfo);
		headerLayout = new LinearLayout(getContext());
		titleView = ViewFactory.addHeaderText(headerLayout, title);
		
		this.items = userList;
		this.adapter = new StatusListAdapter(this);
		setAdapter(adapter);
	}
	
	public final void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large height makes ListView measure all its rows and take their
		// total height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0x1fffffff, MeasureSpec.AT_MOST));
	}
}
