/*
 * Loads the search mode, then the PIN state, then the connection status, one after another on the
 * thread that runs it.
 */
package com.pages.other.layout;

final class RefreshOperatorsRunnable implements Runnable {

	final NetOperationLayout layout;

	RefreshOperatorsRunnable(final NetOperationLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		NetOperationLayout.loadSearchMode(layout);
		NetOperationLayout.loadPinState(layout);
		NetOperationLayout.loadConnectionStatus(layout);
	}
}
