/*
 * Runnable that asks the selection bar's controller to lay the scene out for mode 3.
 */
package com.sydalia.ui.openGl;

final class ChangeModeTask implements Runnable {
	
	final SelectionBar selectionBar;
	
	ChangeModeTask(SelectionBar selectbar) {
		selectionBar = selectbar;
	}

	@Override
	public final void run() {
		selectionBar.controller.layoutForMode(3);
	}
}
