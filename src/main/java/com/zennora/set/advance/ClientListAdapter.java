/*
 * Adapter that renders the owner's filteredItems as InfoRowLayout rows, one PortForwardRule per
 * position, reusing a recycled view only when it is already an InfoRowLayout.
 */
package com.zennora.set.advance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class ClientListAdapter extends BaseAdapter {
	final FilteredListView owner;

	public ClientListAdapter(FilteredListView owner) {
		this.owner = owner;
	}

	@Override
	public final int getCount() {
		// The count tracks filteredItems live, so the owner must call notifyDataSetChanged after
		// changing that list.
		return this.owner.filteredItems.size();
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		View itemView = null;
		// Any recycled view of another type is replaced, because the cast below requires an
		// InfoRowLayout.
		if (view == null) {
			itemView = new InfoRowLayout(this.owner, this.owner.getContext());
		} else if (view instanceof InfoRowLayout) {
			itemView = view;
		} else {
			itemView = new InfoRowLayout(this.owner, this.owner.getContext());
		}
		PortForwardRule rule = (PortForwardRule) this.owner.filteredItems.get(i);
		InfoRowLayout rowView = (InfoRowLayout) itemView;
		// A rule made only of "-" placeholders is shown as an empty row
		if (rule.name.equals("-") && rule.remoteMode.equals("-") && rule.macAddr.equals("-") && rule.upMode.equals("-")) {
			rowView.titleView.setText("-");
			rowView.hintContainer.setVisibility(View.GONE);
			rowView.subItemsContainer.setVisibility(View.GONE);
		} else {
			rowView.titleView.setText(rule.name);
			rowView.hintContainer.setVisibility(View.VISIBLE);
			rowView.subItemsContainer.setVisibility(View.VISIBLE);
			// The address joins the owner's current filterText with the rule's upMode after a
			// colon.
			rowView.valueView.setText("Address: " + this.owner.filterText + ":" + rule.upMode);
		}
		return itemView;
	}
}
