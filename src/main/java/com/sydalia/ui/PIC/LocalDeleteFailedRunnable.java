/*
 * Runs on the UI thread when LocalDeleteTask stops because no base URL is set. It closes open
 * dialogs and shows a short failure toast.
 */
package com.sydalia.ui.PIC;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class LocalDeleteFailedRunnable implements Runnable {
	final LocalDeleteTask owner;
	
	LocalDeleteFailedRunnable(LocalDeleteTask task) {
		this.owner = task;
	}
	
	@Override
	public final void run() {
		DialogHelper.dismissAll();
		// owner.owner.owner walks from the task to the dialog callback to the ImageSwitcher, which
		// serves as the toast context.
		Toast.makeText(this.owner.owner.owner, R.string.operation_failed, Toast.LENGTH_SHORT).show();
	}
}
