/*
 * Runs 500 ms after ProgressResultTask finishes the action mode, then closes and resets the
 * download dialog before reporting the result.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class DelayedProgressResultTask implements Runnable {
	final ProgressResultTask parent;
	private final int resultCode,count;
	DelayedProgressResultTask(ProgressResultTask runnable, int i,int c) {
		parent = runnable;
		resultCode = i;
		count=c;
	}
	@Override
	public final void run() {
		parent.owner.downloadDlg.dismiss();
		parent.owner.downloadDlg.updateProgress(0, "");
		// A code of 0 shows the downloaded-count popup, -1 and 1 show a failure or cancel toast,
		// and any other code shows nothing more.
		if (resultCode == 0) {
			parent.owner.showDownloadedPopup(count);
		} else if (resultCode == -1) {
			Toast.makeText(parent.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
		} else if (resultCode == 1) {
			Toast.makeText(parent.owner.context, R.string.operation_cancelled, Toast.LENGTH_SHORT).show();
		}
	}
}
