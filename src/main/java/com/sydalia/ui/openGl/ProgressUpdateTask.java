package com.sydalia.ui.openGl;

/**
 * Forwards progress and message to the download dialog; UpdateProgressTask does the same for
 * upload.
 */
final class ProgressUpdateTask implements Runnable {
    ProgressUpdateTask(GalleryScene scene, int progress, String message) {
        this.owner = scene;
        this.progress = progress;
        this.message = message;
    }

    @Override
    public final void run() {
        this.owner.downloadDialog.setProgressText(this.progress, this.message);
    }

    final GalleryScene owner;
    private final int progress;
    private final String message;
}
