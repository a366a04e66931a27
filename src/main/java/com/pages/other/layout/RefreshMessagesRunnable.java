package com.pages.other.layout;

final class RefreshMessagesRunnable implements Runnable {

	final MessageLayout1 layout;

	RefreshMessagesRunnable(final MessageLayout1 layout) {
		this.layout = layout;
	}

	/**
	 * Fetches the messages on the thread reloadMessages started. It holds no state of its own.
	 */
	@Override
	public void run() {
		MessageLayout1.fetchMessages(layout);
	}
}
