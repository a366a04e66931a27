/*
 * Reloads both the SMS list and the phonebook, messages first, by calling the two MessageLayout
 * loaders in turn.
 */
package com.pages.other.layout;

final class MessageRefreshRunnable implements Runnable {
	final MessageLayout owner;

	MessageRefreshRunnable(MessageLayout layout) {
		this.owner = layout;
	}

	@Override
	public void run() {
		MessageLayout.loadMessages(owner);
		MessageLayout.loadPhoneBook(owner);
	}
}
