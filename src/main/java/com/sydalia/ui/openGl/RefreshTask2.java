package com.sydalia.ui.openGl;

/**
 * Forwards to the scene's back-press handling.
 */
final class RefreshTask2 implements Runnable {
	
	final GalleryScene owner;

	RefreshTask2(GalleryScene sceneGallaryController) {
		owner = sceneGallaryController;
	}

	@Override
	public final void run() {
		owner.onBackPressed();
	}
}
