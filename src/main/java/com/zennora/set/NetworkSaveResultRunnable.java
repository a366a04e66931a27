/*
 * Final UI-thread step of NetworkSaveTask. On success it shows a success toast and finishes the
 * layout's activity; otherwise it shows a failure toast. Either way it dismisses dialogs through
 * DialogHelper, and the auth-lost and error paths also reach it with a false result.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class NetworkSaveResultRunnable implements Runnable {
	final NetworkSaveTask saveTask;
	private final boolean succeeded;

	NetworkSaveResultRunnable(NetworkSaveTask task, boolean result) {
		saveTask = task;
		succeeded = result;
	}

	@Override
	public final void run() {
		if (succeeded) {
			Toast.makeText(saveTask.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			Activity activity = (Activity) saveTask.layout.getContext();
			activity.finish();
		} else {
			Toast.makeText(saveTask.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
		DialogHelper.dismissAll();
	}
}
