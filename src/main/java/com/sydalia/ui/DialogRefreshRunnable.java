/*
 * Runnable that, when run, calls the static DialogContainer.showPicturePage with the container
 * captured at construction.
 */
package com.sydalia.ui;

final class DialogRefreshRunnable implements Runnable {

    final DialogContainer container;

    DialogRefreshRunnable(DialogContainer dlgSmbContainer) {
        this.container = dlgSmbContainer;
    }

    @Override
    public final void run() {
        DialogContainer.showPicturePage(container);
    }

}
