/*
 * Sends "download" at most once per ready period. It clears ready first, so later runs do nothing
 * until ready is set true again, as ResetStateRunnable does.
 */
package com.pages.other;

final class DownloadRunnable implements Runnable {
	
	final DownloadClickListener owner;
	
	DownloadRunnable(final DownloadClickListener owner){
		this.owner=owner;
	}
	
	public final void run() {
		if (owner.page.ready) {
			owner.page.ready=false;
			owner.page.downloading = false;
			owner.page.requestFotaOp("download");
		}
	}
	
}
