/*
 * Runnable for the deselect-all button: it tells the selection bar's controller to clear the
 * current selection.
 */
package com.sydalia.ui.openGl;

final class DeselectAllTask implements Runnable {
	
	final SelectionBar selectionBar;

	DeselectAllTask(SelectionBar selectbar) {
		selectionBar = selectbar;
	}

	@Override
	public final void run() {
		selectionBar.controller.clearSelection();
	}
}
