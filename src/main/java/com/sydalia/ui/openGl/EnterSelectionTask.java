package com.sydalia.ui.openGl;

/**
 * Switches the selection bar into selection mode.
 */
final class EnterSelectionTask implements Runnable {
	
	final SelectionBar selectionBar;
	
	EnterSelectionTask(SelectionBar selectbar) {
		selectionBar = selectbar;
	}
	@Override
	public final void run() {
		selectionBar.setMode(1);
	}
}
