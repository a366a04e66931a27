package com.sydalia.ui.openGl;

/**
 * Wraps GalleryScene.reload so it can be posted as a Runnable.
 */
final class ReloadTask implements Runnable {
    ReloadTask(GalleryScene galleryScene) {
        this.owner = galleryScene;
    }

    @Override
    public final void run() {
        this.owner.reload();
    }

    final GalleryScene owner;
}
