/*
 * Runs on the GL thread to give the scene HomeMenuLoader's share and menu groups, then relayouts
 * and requests a redraw.
 */
package com.sydalia.ui.openGl;

final class MenuListUpdater implements Runnable {
    final HomeMenuLoader outer;

    MenuListUpdater(HomeMenuLoader outer) {
        super();
        this.outer = outer;
    }

    public void run() {
        ListRenderer scene = this.outer.glView.getScene();
        scene.updateGroups(this.outer.shareItems, this.outer.menuItems);
        scene.relayout();
        this.outer.glView.requestRender();
    }
}
