package com.sydalia.ui.openGl;

/**
 * Wraps GalleryScene.refresh so it can be posted as a Runnable.
 */
final class RefreshTask implements Runnable {
    RefreshTask(GalleryScene galleryScene) {
        this.owner = galleryScene;
    }

    @Override
    public final void run() {
        this.owner.refresh();
    }

    final GalleryScene owner;
}
