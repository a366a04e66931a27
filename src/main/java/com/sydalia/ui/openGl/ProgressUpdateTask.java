/*
 * Holds a progress value and message captured at construction, and when run passes both to the
 * renderer's download dialog through updateProgress.
 */
package com.sydalia.ui.openGl;

final class ProgressUpdateTask implements Runnable {
    ProgressUpdateTask(ListRenderer scene, int progress, String message) {
        this.owner = scene;
        this.progress = progress;
        this.message = message;
    }

    @Override
    public final void run() {
        this.owner.downloadDialog.updateProgress(this.progress, this.message);
    }

    final ListRenderer owner;
    private final int progress;
    private final String message;
}
