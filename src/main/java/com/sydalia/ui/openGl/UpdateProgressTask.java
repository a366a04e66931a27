/*
 * Holds a progress value and status text, and when run passes both to the renderer's upload dialog
 * through updateProgress.
 */
package com.sydalia.ui.openGl;

final class UpdateProgressTask implements Runnable {
    UpdateProgressTask(ListRenderer galleryScene, int progress, String statusText) {
        this.owner = galleryScene;
        this.progress = progress;
        this.statusText = statusText;
    }

    @Override
    public final void run() {
         this.owner.uploadDialog.updateProgress(this.progress, this.statusText);
    }

    final ListRenderer owner;
    private final int progress;
    private final String statusText;
}
