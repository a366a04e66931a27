/*
 * Shows the result of a WDS mode save on the UI thread. On success it shows a toast, reloads
 * entries with loadEntries and leaves dialogs open. On failure it shows the timeout message for
 * result code 2 or the general failure message, then dismisses dialogs.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.http.HttpResult;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class WdsSaveModeResultUi implements Runnable {
    final WdsSaveModeTask task;
    private final boolean succeeded;
    private final HttpResult response;

    WdsSaveModeResultUi(WdsSaveModeTask task, boolean flag,
            HttpResult httpResult) {
        this.task = task;
        this.succeeded = flag;
        this.response = httpResult;
    }

    public final void run() {
        if (this.succeeded) {
            Toast.makeText(this.task.layout.getContext(),
                    R.string.operation_succeeds, 0).show();
            // The success path returns before dismissAll, so dialogs stay up.
            this.task.layout.loadEntries();
            return;
        }
        if (this.response.code == 2) {
            Toast.makeText(this.task.layout.getContext(),
                    R.string.set_timeout_wait_response, 0).show();
        } else {
            Toast.makeText(this.task.layout.getContext(),
                    R.string.operation_failed, 0).show();
        }
        DialogHelper.dismissAll();
    }
}
