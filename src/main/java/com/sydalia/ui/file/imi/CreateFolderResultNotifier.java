/*
 * Runs on the UI thread with the code from CreateFolderTask and turns it into a toast. Code 1
 * shows success and refreshes the list. Code 0 shows failure and code -1 shows that the folder
 * exists, and both dismiss the open dialogs. Any other code does nothing.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class CreateFolderResultNotifier implements Runnable {
	final CreateFolderTask task;
	private final int result;
	
	CreateFolderResultNotifier(CreateFolderTask outer, int ret) {
		task = outer;
		result = ret;
	}
	
	@Override
	public final void run() {
		if (result == 1) {
			Toast.makeText(task.creator.operation.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			task.creator.operation.refreshFileList();
		} else if (result == 0) {
			Toast.makeText(task.creator.operation.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
			DialogHelper.dismissAll();
		} else if (result == -1) {
			Toast.makeText(task.creator.operation.context, R.string.operation_mkdir_already_exist, Toast.LENGTH_SHORT).show();
			DialogHelper.dismissAll();
		}
	}
}
