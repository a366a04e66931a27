/*
 * Runnable for the select-all button: it asks the selection bar's controller to select every item.
 */
package com.sydalia.ui.openGl;

final class SelectAllTask implements Runnable {
	
	final SelectionBar selectionBar;

	SelectAllTask(SelectionBar selectbar) {
		selectionBar = selectbar;
	}

	@Override
	public final void run() {
		selectionBar.controller.selectAll();
	}
}
