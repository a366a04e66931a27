/*
 * Caches an entry row's views in the row's tag, so a recycled row reuses them without casting its
 * children again.
 */
package com.zennora.set;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class ItemHolder {
	View itemView;
	TextView textView;
	Button deleteButton;
	int position;
	final FilterListView owner;

	ItemHolder(FilterListView filterListView) {
		super();
		this.owner = filterListView;
		this.position = -1;
	}
}
