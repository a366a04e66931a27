package com.sydalia.ui.openGl;

/**
 * Passes null for the first list, then lays out the image groups and redraws.
 */
final class ImageListUpdater implements Runnable {
    final HomeMenuLoader outer;

    ImageListUpdater(HomeMenuLoader outer) {
        super();
        this.outer = outer;
    }

    public void run() {
        GalleryScene scene = this.outer.glView.getScene();
        scene.updateItems(null, this.outer.imageItems);
        scene.layoutItems();
        this.outer.glView.requestRender();
    }
}
