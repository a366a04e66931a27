/*
 * List adapter for the message rows. setItems copies the given list into the adapter's own list,
 * so later changes to the source list show only after the next setItems call. The message maps
 * themselves are shared, though, so edits to a map show after notifyDataSetChanged. getView builds
 * rows through MessageLayout1.createItemView and caches their subviews in a ViewHolder.
 */
package com.pages.other.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.HashMap;

final class MessageAdapter extends BaseAdapter {

	private ArrayList items;

	final MessageLayout1 layout;

	MessageAdapter(final MessageLayout1 layout) {
		super();
		this.items = null;
		this.layout = layout;
	}

	/**
	 * Reuses the existing list when it has one. A null argument makes addAll throw.
	 */
	public void setItems(final ArrayList val) {
		if (items == null) {
			items = new ArrayList();
		} else {
			items.clear();
		}
		items.addAll(val);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before the first setItems the list is null, and the adapter reports no rows.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(final int position) {
		return (items == null) ? null : (HashMap) items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View itemView = convertView;
		ViewHolder holder;

		if (itemView == null) {
			holder = new ViewHolder(layout);
			// Only a view first built for the last position is created with false. Views that are
			// recycled keep the flag they were built with.
			if (position + 1 != getCount()) {
				itemView = MessageLayout1.createItemView(layout.context, true);
			} else {
				itemView = MessageLayout1.createItemView(layout.context, false);
			}
			// Views 100 to 104 must carry these ids inside the row that createItemView builds, or
			// the casts below get null.
			holder.stateIcon = (ImageView) itemView.findViewById(100);
			holder.numberText = (TextView) itemView.findViewById(101);
			holder.unreadIcon = (ImageView) itemView.findViewById(102);
			holder.dateText = (TextView) itemView.findViewById(103);
			holder.messageText = (TextView) itemView.findViewById(104);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}

		
		// If the list is shorter than the position, the row is returned without binding, so it
		// still shows the data from its earlier use.
		if ((items != null) && (items.size() >= position + 1)) {
			HashMap map = (HashMap) items.get(position);

			holder.numberText.setText((String) map.get("number"));
			holder.dateText.setText((String) map.get("date"));
			holder.messageText.setText((String) map.get("message"));
			// sms_state must be a numeric string that is a valid index into BOX_ICONS. Otherwise
			// this line throws.
			final int state = Integer.valueOf((String) map.get("sms_state"));
			holder.stateIcon.setBackgroundResource(MessageLayout1.BOX_ICONS[state]);

			// States 0 and 1 show the unread icon when message_status is "true". For example,
			// state "1" with status "true" shows the icon, and any other state hides it.
			if (state == 0) {
				if (((String) map.get("message_status")).equals("true")) {
					holder.unreadIcon.setVisibility(View.VISIBLE);
					holder.unreadIcon.setBackgroundResource(R.drawable.message_i_notread);
				} else {
					holder.unreadIcon.setVisibility(View.INVISIBLE);
				}
			} else if (state == 1) {
				if (((String) map.get("message_status")).equals("true")) {
					holder.unreadIcon.setVisibility(View.VISIBLE);
					holder.unreadIcon.setBackgroundResource(R.drawable.message_i_notread);
				} else {
					holder.unreadIcon.setVisibility(View.INVISIBLE);
				}

			} else {
				holder.unreadIcon.setVisibility(View.INVISIBLE);
			}
		}
		return itemView;
	}
}
