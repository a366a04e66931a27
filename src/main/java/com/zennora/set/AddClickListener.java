/*
 * Opens the list's input dialog with no preset text when the add button is clicked, and hands the
 * input to AddDialogCallback.
 */
package com.zennora.set;

import android.view.View;

final class AddClickListener implements View.OnClickListener {
	final FilterListAdapter owner;

	AddClickListener(FilterListAdapter filterListAdapter) {
		super();
		this.owner = filterListAdapter;
	}
	
	@Override
	public final void onClick(View view) {
		FilterListView filterListView = owner.owner;
		filterListView.showInputDialog(null, new AddDialogCallback(this));
	}
}
