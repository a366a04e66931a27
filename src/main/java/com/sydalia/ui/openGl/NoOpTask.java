/*
 * Runnable that does nothing; SelectionBar attaches it to the cancel menu entry.
 */
package com.sydalia.ui.openGl;

final class NoOpTask implements Runnable {
	
	final SelectionBar selectionBar;

	NoOpTask(SelectionBar selectbar) {
		selectionBar = selectbar;
	}

	@Override
	public final void run() {
		
	}
}
