/*
 * Reloads only the SMS list by calling MessageLayout.loadMessages for its layout.
 */
package com.pages.other.layout;

final class MessageReloadRunnable implements Runnable {
	final MessageLayout owner;

	MessageReloadRunnable(MessageLayout layout) {
		this.owner = layout;
	}

	@Override
	public void run() {
		MessageLayout.loadMessages(owner);
	}
}
