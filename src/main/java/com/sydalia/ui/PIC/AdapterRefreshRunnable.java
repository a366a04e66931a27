/*
 * Posted to the UI thread by ThumbnailLoader after each thumbnail decode, so that loader's adapter
 * redraws its items with the new bitmap.
 */
package com.sydalia.ui.PIC;

final class AdapterRefreshRunnable implements Runnable {
	final ThumbnailLoader owner;
	
	AdapterRefreshRunnable(ThumbnailLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		this.owner.adapter.notifyDataSetChanged();
	}
}
