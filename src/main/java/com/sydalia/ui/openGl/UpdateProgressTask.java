package com.sydalia.ui.openGl;

/**
 * Forwards progress and status text to the upload dialog; ProgressUpdateTask targets the download
 * dialog.
 */
final class UpdateProgressTask implements Runnable {
    UpdateProgressTask(GalleryScene galleryScene, int progress, String statusText) {
        this.owner = galleryScene;
        this.progress = progress;
        this.statusText = statusText;
    }

    @Override
    public final void run() {
         this.owner.uploadDialog.setProgressText(this.progress, this.statusText);
    }

    final GalleryScene owner;
    private final int progress;
    private final String statusText;
}
