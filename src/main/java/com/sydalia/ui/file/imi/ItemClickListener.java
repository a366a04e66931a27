/*
 * Adapts the list's item-click callback to FileViewInteractionHub, passing every argument through
 * unchanged.
 */
package com.sydalia.ui.file.imi;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	final FileViewInteractionHub operation;
	
	ItemClickListener(FileViewInteractionHub outer) {
		operation = outer;
	}
	
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		operation.onItemClick(parent, view, position, id);
	}
	
}
