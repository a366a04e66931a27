package com.pages.other.layout;

final class RefreshMessagesRunnable implements Runnable {

	final MessageLayout1 layout;

	RefreshMessagesRunnable(final MessageLayout1 layout) {
		this.layout = layout;
	}

	/**
	 * Runs reloadMessages on whatever thread this is posted to. It holds no state of its own.
	 */
	@Override
	public void run() {
		layout.reloadMessages();
	}
}
