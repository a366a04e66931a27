package com.sydalia.ui.openGl;

/**
 * Runs from the view's queue: pushes share and menu groups, relays out, and redraws.
 */
final class MenuListUpdater implements Runnable {
    final HomeMenuLoader outer;

    MenuListUpdater(HomeMenuLoader outer) {
        super();
        this.outer = outer;
    }

    public void run() {
        GalleryScene scene = this.outer.glView.getScene();
        scene.updateItems(this.outer.shareItems, this.outer.menuItems);
        scene.layoutItems();
        this.outer.glView.requestRender();
    }
}
