/*
 * Runnable for the confirm-delete menu entry: it makes the bar call loadSelected on its
 * controller.
 */
package com.sydalia.ui.openGl;

final class ExitSelectionTask implements Runnable {
	
	final SelectionBar selectionBar;

	ExitSelectionTask(SelectionBar selectbar) {
		selectionBar = selectbar;
	}

	@Override
	public final void run() {
		selectionBar.notifyController();
	}
}
