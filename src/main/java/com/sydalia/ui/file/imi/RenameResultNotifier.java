/*
 * Shows the rename outcome on the UI thread. Code 1 toasts success and refreshes the list. Code 0
 * toasts failure and code -1 a duplicate name, and both dismiss the open dialogs.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class RenameResultNotifier implements Runnable {
	final RenameFileTask task;
	private final int result;
	
	RenameResultNotifier(RenameFileTask outer, int ret) {
		task = outer;
		result = ret;
	}
	
	@Override
	public final void run() {
		if (result == 1) {
			Toast.makeText(task.callback.operation.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			task.callback.operation.refreshFileList();
		} else if (result == 0) {
			Toast.makeText(task.callback.operation.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
			DialogHelper.dismissAll();
		} else if (result == -1) {
			Toast.makeText(task.callback.operation.context, R.string.operation_rename_duplicate, Toast.LENGTH_SHORT).show();
			DialogHelper.dismissAll();
		}
	}
}
