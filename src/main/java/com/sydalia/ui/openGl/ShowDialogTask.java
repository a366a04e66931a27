/*
 * When run, first ends the renderer's active session with killActiveSession, then sets the upload
 * dialog's headline to the status text and shows the dialog.
 */
package com.sydalia.ui.openGl;

final class ShowDialogTask implements Runnable {
    ShowDialogTask(ListRenderer galleryScene, String statusText) {
        this.owner = galleryScene;
        this.statusText = statusText;
    }

    @Override
    public final void run() {
        this.owner.killActiveSession();
        this.owner.uploadDialog.setHeadline(this.statusText);
        this.owner.uploadDialog.show();
    }

    final ListRenderer owner;
    private final String statusText;
}
