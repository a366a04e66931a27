/*
 * Shows the rename outcome on the UI thread: 1 reloads the list, 0 reports failure and -1 reports
 * a name that already exists, and both of those dismiss open dialogs. Any other code does nothing.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class RenameResultTask implements Runnable {
    private final int resultCode;
    final RenameTask owner;

    RenameResultTask(RenameTask task, int i) {
        this.owner = task;
        this.resultCode = i;
    }

    @Override
    public final void run() {
        if (this.resultCode == 1) {
            Toast.makeText(this.owner.owner.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            this.owner.owner.owner.refreshFileList();
        } else if (this.resultCode == 0) {
            Toast.makeText(this.owner.owner.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
            DialogHelper.dismissAll();
        } else if (this.resultCode == -1) {
            Toast.makeText(this.owner.owner.owner.context, R.string.operation_rename_duplicate, Toast.LENGTH_SHORT).show();
            DialogHelper.dismissAll();
        }
    }
}
