package com.sydalia.ui.openGl;

/**
 * Wraps ListRenderer.reload so it can be posted as a Runnable.
 */
final class ReloadTask implements Runnable {
    ReloadTask(ListRenderer galleryScene) {
        this.owner = galleryScene;
    }

    @Override
    public final void run() {
        this.owner.reload();
    }

    final ListRenderer owner;
}
