/*
 * Runs on the UI thread after DeleteFilesTask and shows a success or failure toast. The list is
 * refreshed in both cases, since a failed run may already have deleted earlier batches.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class DeleteResultNotifier implements Runnable {
	final DeleteFilesTask task;
	private final boolean succeeded;
	
	DeleteResultNotifier(DeleteFilesTask outer, boolean ret) {
		task = outer;
		succeeded = ret;
	}
	
	@Override
	public final void run() {
		if (succeeded) {
			Toast.makeText(task.confirm.operation.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			task.confirm.operation.refreshFileList();
		} else {
			Toast.makeText(task.confirm.operation.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
			task.confirm.operation.refreshFileList();
		}
	}
}
