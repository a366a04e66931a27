/*
 * Builds and shows the confirmation dialog for clearing thumbnails, taking its strings from the
 * handler's context. Confirming runs DeleteFilesClickListener, and cancelling does nothing.
 */
package com.sydalia.ui.openGl;

import android.app.AlertDialog;

import com.xl.in.xlgo.R;

final class ClearThumbsRunnable
    implements Runnable {

    final GlGestureHandler owner;

    ClearThumbsRunnable(GlGestureHandler glgesturehandler) {
        owner = glgesturehandler;
    }

    /**
     * GlGestureHandler posts this through runOnUiThread, so the dialog is built on the UI thread.
     */
    public final void run() {
        (new AlertDialog.Builder(owner.context))
            .setMessage(owner.context.getString(R.string.clear_thumb))
            .setPositiveButton(R.string.confirm, new DeleteFilesClickListener(owner))
            .setNegativeButton(R.string.cancel, new CancelClickListener2(owner))
            .create()
            .show();
    }
}
