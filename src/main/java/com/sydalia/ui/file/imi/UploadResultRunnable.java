/*
 * Ends an upload on the UI thread. It closes the upload dialog, resets its progress and message,
 * and then toasts by result code: 0 success, -1 failure, 1 cancelled, 2 awaiting confirmation, 3
 * another upload in progress.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class UploadResultRunnable implements Runnable {
	final FileViewInteractionHub operation;
	private final int result;
	
	UploadResultRunnable(FileViewInteractionHub outer, int result) {
		operation = outer;
		this.result = result;
	}
	
	@Override
	public final void run() {
		operation.uploadDlg.dismiss();
		// The reset follows the dismiss, so the next time the dialog is shown it starts from zero.
		operation.uploadDlg.updateProgress(0, "");
		if (result == 0) {
			operation.refreshFileList();
			Toast.makeText(operation.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
		} else if (result == -1) {
			operation.refreshFileList();
			Toast.makeText(operation.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
		} else if (result == 1) {
			operation.refreshFileList();
			Toast.makeText(operation.context, R.string.operation_cancelled, Toast.LENGTH_SHORT).show();
		} else if (result == 2) {
			operation.refreshFileList();
			Toast.makeText(operation.context, R.string.operation_upload_fialed_to_wait_confirm, Toast.LENGTH_SHORT).show();
		} else if (result == 3) {
			Toast.makeText(operation.context, R.string.operation_upload_fialed_other_instance, Toast.LENGTH_SHORT).show();
		}
	}
}
