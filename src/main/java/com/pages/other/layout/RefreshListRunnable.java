/*
 * Runs on the UI thread after messages are fetched. When asked, it hands layout.messages to the
 * adapter, and it always closes open dialogs.
 */
package com.pages.other.layout;

import android.util.Log;

import com.sydalia.ui.DialogHelper;

final class RefreshListRunnable implements Runnable {

	private final boolean shouldRefresh;

	final MessageLayout1 layout;

	RefreshListRunnable(final MessageLayout1 layout, final boolean shouldRefresh) {
		this.layout = layout;
		this.shouldRefresh = shouldRefresh;
	}

	@Override
	public void run() {
		if (shouldRefresh) {
			Log.v("XX","\n\n\n\n");
			// setItems copies the list, so the adapter sees later changes to layout.messages only
			// on the next refresh.
			layout.adapter.setItems(layout.messages);
		}
		DialogHelper.dismissAll();
	}
}
