/*
 * Runs on the UI thread. It refreshes the grid and replaces any running thumbnail loader with a
 * new one over the controller's items.
 */
package com.sydalia.ui.PIC;

final class ScanResultRunnable implements Runnable {
	final ScanCompleteCallback owner;
	
	ScanResultRunnable(ScanCompleteCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.controller.notifyDataSetChanged();
		// The old loader checks interrupted() once per item, so it stops at its next item rather
		// than at once.
		if (this.owner.controller.loadingIndicator != null) {
			this.owner.controller.loadingIndicator.interrupt();
		}
		// The controller is the adapter the loader refreshes, and its context must be an Activity,
		// since the loader casts it to post refreshes.
		this.owner.controller.loadingIndicator = new ThumbnailLoader(this.owner.controller.items, this.owner.controller, this.owner.controller.context);
		this.owner.controller.loadingIndicator.start();
	}
}
