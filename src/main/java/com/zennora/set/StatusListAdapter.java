/*
 * Shows a header followed by one StatusRowView per UserEntry, so the count is the entry count plus
 * one and row position p reads items.get(p - 1).
 */
package com.zennora.set;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class StatusListAdapter extends BaseAdapter {
	final StatusListView listView;

	public StatusListAdapter(StatusListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final int getCount() {
		return listView.items.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		View v;
		StatusRowView row;

		// the first row is the header
		if (position == 0) {
			v = listView.headerLayout;
			return v;
		}
		v = view;
		
		// With a single view type, the recycled view may be the header layout, so any view that is
		// not a StatusRowView is replaced by a new row.
		if (v == null) {
            v = new StatusRowView(listView, listView.getContext());
        } else if (!(v instanceof StatusRowView)) {
        	v = new StatusRowView(listView, listView.getContext());
        }
		
		row = (StatusRowView) v;	
		UserEntry user = (UserEntry) listView.items.get(position-1);
		row.bind(user.name, user.ip, user.mac);
		
		return v;
	}
}
