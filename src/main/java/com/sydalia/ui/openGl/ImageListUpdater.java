/*
 * Runs on the GL thread to add HomeMenuLoader's remote image groups to the scene, passing null as
 * the first list, then relayouts and redraws.
 */
package com.sydalia.ui.openGl;

final class ImageListUpdater implements Runnable {
    final HomeMenuLoader outer;

    ImageListUpdater(HomeMenuLoader outer) {
        super();
        this.outer = outer;
    }

    public void run() {
        ListRenderer scene = this.outer.glView.getScene();
        scene.updateGroups(null, this.outer.imageItems);
        scene.relayout();
        this.outer.glView.requestRender();
    }
}
