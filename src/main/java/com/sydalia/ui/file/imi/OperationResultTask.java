/*
 * Handles the status result that onStatus posts to the UI thread. If an action mode is open, it is
 * finished first and the rest is deferred 500 ms to DelayedResultTask. Otherwise the download
 * dialog is closed and reset here, and a code of -1 or 1 gets a failure or cancel toast.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class OperationResultTask implements Runnable {
	@Override
	public final void run() {
		FileAct_Imi act = (FileAct_Imi) owner.context;
		if (act.getActionMode() != null) {
			act.getActionMode().finish();
			act.getHandler().postDelayed(new DelayedResultTask(this, resultCode), 500L);
		} else {
			owner.downloadDlg.dismiss();
			owner.downloadDlg.updateProgress(0, "");
			if (resultCode != 0)
				if (resultCode == -1) {
					Toast.makeText(owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
				} else if (resultCode == 1) {
					Toast.makeText(owner.context, R.string.operation_cancelled, Toast.LENGTH_SHORT).show();
				}
		}
	}

	final FileViewInteractionHub owner;
	private final int resultCode;

	OperationResultTask(FileViewInteractionHub hub, int i) {
		owner = hub;
		resultCode = i;
	}
}
