/*
 * Deletes the entry at its bound position. If the list was full, it adds the "xx-kk" add-row
 * marker back and clears isFull so that adding works again.
 */
package com.zennora.set;

import android.view.View;

final class RemoveClickListener implements View.OnClickListener {
	final FilterListAdapter owner;
	private final int position;

	RemoveClickListener(FilterListAdapter adapter, int pos) {
		super();
		this.owner = adapter;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {
		owner.owner.items.remove(position);
		if (owner.owner.isFull) {
			owner.owner.items.add("xx-kk");
			owner.owner.isFull = false;
		}
		owner.owner.adapter.notifyDataSetChanged();
	}
}
