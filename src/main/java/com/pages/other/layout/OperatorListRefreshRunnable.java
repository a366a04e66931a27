/*
 * Runs on the UI thread after an operator search. On success it shows the operator list and
 * redraws it. In every case it closes open dialogs.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class OperatorListRefreshRunnable implements Runnable {

	private final boolean success;

	final NetOperationLayout layout;

	OperatorListRefreshRunnable(final NetOperationLayout layout, final boolean success) {
		this.layout = layout;
		this.success = success;
	}

	@Override
	public void run() {
		if (success) {
			NetOperationLayout.showView(layout.opList);
			layout.adapter.notifyDataSetChanged();
		}
		DialogHelper.dismissAll();
	}
}
