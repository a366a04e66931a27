package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

import java.util.ArrayList;

/**
 * On the UI thread it puts the loaded messages in smsList, redraws the SMS list only when updated,
 * and always dismisses dialogs.
 */
final class MessageListRefreshRunnable implements Runnable {
	final MessageLayout owner;
	private final boolean updated;
	private final ArrayList loaded;

	MessageListRefreshRunnable(MessageLayout layout, boolean updated, ArrayList loaded) {
		this.owner = layout;
		this.updated = updated;
		this.loaded = loaded;
	}

	@Override
	public void run() {
		this.owner.smsList.clear();
		this.owner.smsList.addAll(this.loaded);
		if (this.updated) {
			this.owner.smsAdapter.notifyDataSetChanged();
		}
		DialogHelper.dismissAll();
	}
}
