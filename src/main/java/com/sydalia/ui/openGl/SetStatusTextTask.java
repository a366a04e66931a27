/*
 * When run, replaces the title text of the renderer's download dialog with the message given at
 * construction.
 */
package com.sydalia.ui.openGl;

final class SetStatusTextTask implements Runnable {
    SetStatusTextTask(ListRenderer scene, String message) {
        this.owner = scene;
        this.message = message;
    }

    @Override
    public final void run() {
        this.owner.downloadDialog.titleText.setText(this.message);
    }

    final ListRenderer owner;
    private final String message;
}
