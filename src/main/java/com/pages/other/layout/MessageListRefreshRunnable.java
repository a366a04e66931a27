package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

/**
 * On the UI thread it redraws the SMS list only when updated, and always dismisses dialogs.
 */
final class MessageListRefreshRunnable implements Runnable {
	final MessageLayout owner;
	private final boolean updated;

	MessageListRefreshRunnable(MessageLayout layout, boolean updated) {
		this.owner = layout;
		this.updated = updated;
	}

	@Override
	public void run() {
		if (this.updated) {
			this.owner.smsAdapter.notifyDataSetChanged();
		}
		DialogHelper.dismissAll();
	}
}
