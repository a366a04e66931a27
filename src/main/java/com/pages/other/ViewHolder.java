/*
 * Per-row cache of the three TextViews, stored as the row tag by NetworkOperatorAdapter.getView so
 * recycled rows skip findViewById.
 */
package com.pages.other;

import android.widget.TextView;

final class ViewHolder {
	final NetworkOperatorAdapter adapter;
	TextView nameView;
	TextView statusView;
	TextView checkView;
	
	ViewHolder(final NetworkOperatorAdapter adapter){
		this.adapter=adapter;
	}
}
