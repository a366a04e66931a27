/*
 * Dismisses the loading dialogs on the UI thread when an SMS delete ends without a list refresh.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class MessageDeleteDoneRunnable implements Runnable {
	final MessageDeleteRunnable owner;

	MessageDeleteDoneRunnable(MessageDeleteRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		DialogHelper.dismissAll();
	}
}
