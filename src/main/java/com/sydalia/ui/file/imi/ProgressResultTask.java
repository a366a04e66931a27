/*
 * Handles the finished transfer that onFinished posts to the UI thread, with its result code and
 * file count. An open action mode is finished first and the rest is deferred 500 ms to
 * DelayedProgressResultTask. Otherwise the dialog is closed and reset here, and a code of 0 shows
 * the count popup.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class ProgressResultTask implements Runnable {
	@Override
	public final void run() {
		FileAct_Imi act = (FileAct_Imi) owner.context;
		if (act.getActionMode() != null) {
			act.getActionMode().finish();
			act.getHandler().postDelayed(new DelayedProgressResultTask(this, resultCode, count), 500L);
		} else {
			owner.downloadDlg.dismiss();
			owner.downloadDlg.updateProgress(0, "");
			if (resultCode == 0) {
				owner.showDownloadedPopup(count);
			} else if (resultCode == -1) {
				Toast.makeText(owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
			} else if (resultCode == 1) {
				Toast.makeText(owner.context, R.string.operation_cancelled, Toast.LENGTH_SHORT).show();
			}

		}
	}


	final FileViewInteractionHub owner;
	private final int count,resultCode;

	ProgressResultTask(FileViewInteractionHub hub, int i, int c) {
		owner = hub;
		resultCode = i;
		count=c;
	}
}
