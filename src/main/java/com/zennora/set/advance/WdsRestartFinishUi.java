/*
 * Closes the screen once a restart request has been handled. It dismisses dialogs, then sets
 * result RESULT_OK (-1) with the extra "END?" set to true, and finishes the Activity. The layout's
 * context must be that Activity, or the casts throw.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydalia.ui.DialogHelper;

final class WdsRestartFinishUi implements Runnable {
    final WdsRestartTask task;

    WdsRestartFinishUi(WdsRestartTask task) {
        this.task = task;
    }

    public final void run() {
        DialogHelper.dismissAll();
        Intent resultIntent = new Intent();
        Bundle extras = new Bundle();
        // The extra travels in a Bundle attached to the result Intent, for whatever activity
        // started this one.
        extras.putBoolean("END?", true);
        resultIntent.putExtras(extras);
        ((Activity) this.task.layout.getContext()).setResult(-1, resultIntent);
        ((Activity) this.task.layout.getContext()).finish();
    }
}
