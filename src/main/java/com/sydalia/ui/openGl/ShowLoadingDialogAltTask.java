/*
 * When run, looks up the please_wait string, then calls DialogHelper.showWaitDialogBlocking with
 * the renderer's context alone, the same steps as ShowLoadingDialogTask.
 */
package com.sydalia.ui.openGl;

import android.content.Context;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ShowLoadingDialogAltTask implements Runnable {
    ShowLoadingDialogAltTask(ListRenderer galleryScene) {
        this.owner = galleryScene;
    }

    @Override
    public final void run() {
        Context context = this.owner.context;
        this.owner.context.getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(context);
    }

    final ListRenderer owner;
}
