/*
 * Posted to the UI thread by ContactDeleteRunnable once the delete request ends, whatever its
 * outcome, and closes the loading dialogs through DialogHelper.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class ContactDeleteDoneRunnable implements Runnable {
	final ContactDeleteRunnable owner;
	private final boolean success;

	ContactDeleteDoneRunnable(ContactDeleteRunnable owner, boolean success) {
		this.owner = owner;
		this.success = success;
	}

	@Override
	public void run() {
		DialogHelper.dismissAll();
	}
}
