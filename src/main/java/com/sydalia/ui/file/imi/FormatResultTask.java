/*
 * Runs on the UI thread with the format outcome and reaches the hub through FormatSdTask and
 * FormatConfirmListener. Success returns the browser to the root and reloads; failure dismisses
 * open dialogs and shows a toast.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class FormatResultTask implements Runnable {
    private final boolean success;
    final FormatSdTask owner;

    FormatResultTask(FormatSdTask task, boolean flag) {
        this.owner = task;
        this.success = flag;
    }

    @Override
    public final void run() {
        if (this.success) {
            Toast.makeText(this.owner.owner.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            // setCurrentPath does not reload, so refreshFileList follows.
            this.owner.owner.owner.setCurrentPath(this.owner.owner.owner.getRootPath());
            this.owner.owner.owner.refreshFileList();
        } else {
        	DialogHelper.dismissAll();
            Toast.makeText(this.owner.owner.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
