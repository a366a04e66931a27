/*
 * Delete-button handler that removes the row at the position it was bound to, refreshes the
 * adapter and then notifies the optional remove callback.
 */
package com.zennora.set.advance;

import android.view.View;

final class RowRemoveClickListener implements View.OnClickListener {
	final WdsRowAdapter owner;
	private final int position;

	RowRemoveClickListener(WdsRowAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The position is fixed when the row is bound. Removing it shifts every later row down by
		// one, and the refresh rebinds their listeners.
		this.owner.owner.rows.remove(this.position);
		this.owner.notifyDataSetChanged();
		if (this.owner.owner.removeListener != null) {
			this.owner.owner.removeListener.onRowRemoved(this.position);
		}
	}
}
