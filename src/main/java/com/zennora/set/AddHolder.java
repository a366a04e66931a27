/*
 * Keeps the add row's button and is stored as that row's view tag.
 */
package com.zennora.set;

import android.widget.Button;

final class AddHolder {
	Button addButton;
	final FilterListView owner;

	AddHolder(FilterListView filterListView) {
		super();
		this.owner = filterListView;
	}
}
