/*
 * Reloads only the phonebook by calling MessageLayout.loadPhoneBook for its layout.
 */
package com.pages.other.layout;

final class MessageUpdateRunnable implements Runnable {
	final MessageLayout owner;

	MessageUpdateRunnable(MessageLayout layout) {
		this.owner = layout;
	}

	@Override
	public void run() {
		MessageLayout.loadPhoneBook(owner);
	}
}
