package com.sydalia.ui.openGl;

/**
 * Wraps ListRenderer.refresh so it can be posted as a Runnable.
 */
final class RefreshTask implements Runnable {
    RefreshTask(ListRenderer galleryScene) {
        this.owner = galleryScene;
    }

    @Override
    public final void run() {
        this.owner.refresh();
    }

    final ListRenderer owner;
}
