package com.sydalia.ui.openGl;

/**
 * Action of the download button. It runs nothing.
 */
final class DownloadPlaceholderTask implements Runnable {
	
	final SelectionBar selectionBar;

	DownloadPlaceholderTask(SelectionBar selectbar) {
		selectionBar = selectbar;
	}

	@Override
	public final void run() {
	}
}
