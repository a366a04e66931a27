/*
 * UI-thread step that reports a RenameTask2 code: 1 renamed, 0 failed, -1 name already taken.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class RenameResultRunnable implements Runnable {

    final RenameTask2 parent;
    private final int result;

    RenameResultRunnable(final RenameTask2 parent, final int result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        // Success refreshes the file list to show the new name, while both failure codes close all
        // DialogHelper dialogs; any other code does nothing.
        if (result == 1) {
            Toast.makeText(parent.parent.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            parent.parent.owner.refreshFileList();
        } else if (result == 0) {
            Toast.makeText(parent.parent.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
            DialogHelper.dismissAll();
        } else if (result == -1) {
            Toast.makeText(parent.parent.owner.context, R.string.operation_rename_duplicate, Toast.LENGTH_SHORT).show();
            DialogHelper.dismissAll();
        }
    }
}
