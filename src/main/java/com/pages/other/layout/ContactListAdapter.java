/*
 * Feeds the contacts held in MessageLayout's phoneList to a list view. The count and items come
 * straight from that list, and each item's id is its position. getView builds a row through
 * MessageLayout.createDetailRow only when no recycled view is offered, and caches the row's first
 * two children in a ContactViewHolder tag. It then fills them from the entry's "name" and "num"
 * values.
 */
package com.pages.other.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;

final class ContactListAdapter extends BaseAdapter
{
	final MessageLayout layout;
	
	ContactListAdapter(MessageLayout layout)
	{
		this.layout = layout;
	}
	
	@Override
	public final int getCount()
	{
		return this.layout.phoneList.size();
	}

	@Override
	public final Object getItem(int i)
	{
		return this.layout.phoneList.get(i);
	}

	@Override
	public final long getItemId(int i)
	{
		return i;
	}

	@Override
	public final View getView(int i, View v, ViewGroup vg)
	{
		View view = v;
		ContactViewHolder contactViewHolder;
		// A recycled row already carries its holder as tag, so the child lookups run only once per
		// new row.
		if (v == null)
		{
			contactViewHolder = new ContactViewHolder(this.layout);			
			v = view = MessageLayout.createDetailRow(this.layout);
			contactViewHolder.nameView = (TextView)((ViewGroup)v).getChildAt(0);
			contactViewHolder.numberView = (TextView)((ViewGroup)v).getChildAt(1);
			v.setTag(contactViewHolder);
		}
		else
		{
			contactViewHolder = (ContactViewHolder)view.getTag();
		}
		
		// Guards against a position past the end of phoneList; in that case the row keeps whatever
		// text it had before.
		if (this.layout.phoneList.size() >= i + 1)
		{
			contactViewHolder.nameView.setText((CharSequence)((HashMap)layout.phoneList.get(i)).get("name"));
			contactViewHolder.numberView.setText((CharSequence)((HashMap)layout.phoneList.get(i)).get("num"));
		}
		
		return view;
	}
}
