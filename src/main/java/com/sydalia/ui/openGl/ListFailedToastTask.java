/*
 * Posted to the UI thread when fetching the file list yields no page. It calls
 * DialogHelper.dismissAll, then shows a short operation_failed toast through the renderer's
 * context.
 */
package com.sydalia.ui.openGl;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ListFailedToastTask implements Runnable {
    ListFailedToastTask(FetchFileListTask fetchFileListTask) {
        this.owner = fetchFileListTask;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        Toast.makeText(this.owner.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }

    final FetchFileListTask owner;
}
