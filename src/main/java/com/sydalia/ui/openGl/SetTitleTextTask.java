/*
 * When run, replaces the title text of the renderer's upload dialog with the title given at
 * construction.
 */
package com.sydalia.ui.openGl;

final class SetTitleTextTask implements Runnable {
    SetTitleTextTask(ListRenderer scene, String title) {
        this.owner = scene;
        this.title = title;
    }

    @Override
    public final void run() {
        this.owner.uploadDialog.titleText.setText(this.title);
    }

    final ListRenderer owner;
    private final String title;
}
