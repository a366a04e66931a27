/*
 * Runs on the UI thread after the search mode has loaded. It checks radio 101 for mode 0 and radio
 * 102 for mode 1, and shows or hides the search row to match.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class ModeCheckRunnable implements Runnable {

	private final boolean success;

	final NetOperationLayout layout;

	ModeCheckRunnable(final NetOperationLayout layout, final boolean success) {
		this.layout = layout;
		this.success = success;
	}

	@Override
	public void run() {
		if (success) {
			if (layout.searchMode == 0) {
				layout.radioGroup.check(101);
				NetOperationLayout.hideView(layout.searchRow);
			} else if (layout.searchMode == 1) {
				layout.radioGroup.check(102);
				NetOperationLayout.showView(layout.searchRow);
			}
		}
		// This is cleared only after the programmatic check above. While the flag is still true,
		// NetModeCheckedListener ignores that check and sends no roaming request.
		layout.initialized = false;
		DialogHelper.dismissAll();
	}
}
