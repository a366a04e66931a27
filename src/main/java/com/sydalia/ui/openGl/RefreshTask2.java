/*
 * Runnable that calls exitSelection on the ListRenderer it was built with.
 */
package com.sydalia.ui.openGl;

final class RefreshTask2 implements Runnable {
	
	final ListRenderer owner;

	RefreshTask2(ListRenderer sceneGallaryController) {
		owner = sceneGallaryController;
	}

	@Override
	public final void run() {
		owner.exitSelection();
	}
}
