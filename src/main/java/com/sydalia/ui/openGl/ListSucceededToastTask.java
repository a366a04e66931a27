/*
 * Posted to the UI thread after ApplyFileListTask swaps in the new group. It calls
 * DialogHelper.dismissAll, then shows a short operation_succeeds toast, reaching the context
 * through three owner links.
 */
package com.sydalia.ui.openGl;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ListSucceededToastTask implements Runnable {
    ListSucceededToastTask(ApplyFileListTask applyFileListTask) {
        this.owner = applyFileListTask;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        Toast.makeText(this.owner.owner.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
    }

    final ApplyFileListTask owner;
}
