/*
 * Runs 500 ms after OperationResultTask finishes the action mode, then closes and resets the
 * download dialog and shows a toast for a failure or a cancel.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class DelayedResultTask implements Runnable {
	@Override
	public final void run() {
		parent.owner.downloadDlg.dismiss();
		parent.owner.downloadDlg.updateProgress(0, "");
		// A code of 0, or any code other than -1 and 1, shows nothing beyond closing the dialog.
		if (resultCode != 0)
			if (resultCode == -1) {
				Toast.makeText(parent.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
			} else if (resultCode == 1) {
				Toast.makeText(parent.owner.context, R.string.operation_cancelled, Toast.LENGTH_SHORT).show();
			}
	}

	final OperationResultTask parent;
	private final int resultCode;

	DelayedResultTask(OperationResultTask runnable, int i) {
		parent = runnable;
		resultCode = i;
	}
}
