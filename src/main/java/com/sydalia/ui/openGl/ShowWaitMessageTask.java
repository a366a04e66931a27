/*
 * When run, calls showSyncProgress with an empty string, then calls setProgressText with 0 and the
 * please_wait string.
 */
package com.sydalia.ui.openGl;

import com.xl.in.xlgo.R;

final class ShowWaitMessageTask implements Runnable {
    ShowWaitMessageTask(ListRenderer scene) {
        this.owner = scene;
    }

    @Override
    public final void run() {
        this.owner.showSyncProgress("");
        this.owner.setProgressText(0, this.owner.context.getString(R.string.please_wait));
    }

    private final ListRenderer owner;
}
