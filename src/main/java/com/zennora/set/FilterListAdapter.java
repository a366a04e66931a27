/*
 * Adapts the FilterListView's items into two kinds of row: text rows with a delete button and,
 * while the list is not full, a final add row. Rows are recycled by view type with a holder kept
 * in each row's tag. Click listeners are rebuilt on every bind so that they carry the current
 * position.
 */
package com.zennora.set;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

public final class FilterListAdapter extends BaseAdapter {
	final FilterListView owner;

	public FilterListAdapter(FilterListView listView) {
		this.owner = listView;
	}

	@Override
	public final int getCount() {
		return owner.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return owner.items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final int getItemViewType(int i) {
		int size = getCount();
		// Type 1, the add row, is the last position only while isFull is false; with items [a, b,
		// xx-kk], position 2 is the add row.
		return !owner.isFull && (i + 1) == size ? 1 : 0;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ItemHolder itemHolder = null;
		AddHolder addHolder = null;
		int itemType = getItemViewType(i);
		if (view == null) {
			ViewGroup row;
			switch (itemType) {
			default:
				break;

			case 0:
				itemHolder = new ItemHolder(owner);
				row = owner.createItemRow(owner.context);
				view = row;
				// Child order follows createItemRow: the text view comes first and the delete
				// button second.
				itemHolder.textView = (TextView) row.getChildAt(0);
				itemHolder.deleteButton = (Button) row.getChildAt(1);
				itemHolder.itemView = view;
				view.setTag(itemHolder);
				break;

			case 1:
				addHolder = new AddHolder(owner);
				row = FilterListView.createAddRow(owner.context);
				view = row;
				addHolder.addButton = (Button) row.getChildAt(0);
				view.setTag(addHolder);
				break;
			}
		} else {
			switch (itemType) {
			default:
				break;

			case 0:
				itemHolder = (ItemHolder) view.getTag();
				break;

			case 1:
				addHolder = (AddHolder) view.getTag();
				break;
			}
		}
		switch (itemType) {
		default:
			break;

		case 0:
			itemHolder.textView.setText((CharSequence) owner.items.get(i));
			if (itemHolder != null && itemHolder.deleteButton != null) {
				// Positions shift as entries are removed, so fresh listeners bound to i replace
				// any left from the row's earlier use.
				itemHolder.deleteButton.setOnClickListener(new RemoveClickListener(this, i));
			}
			itemHolder.itemView.setOnLongClickListener(new EditLongClickListener(this, itemHolder.textView, i));
			break;

		case 1:
			addHolder.addButton.setOnClickListener(new AddClickListener(this));
			break;
		}
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}
}
