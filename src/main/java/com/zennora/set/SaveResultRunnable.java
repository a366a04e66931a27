/*
 * Final UI-thread step of MacFilterSaveTask. Success shows a success toast and finishes the
 * setting's activity, failure shows a failure toast, and both dismiss dialogs through
 * DialogHelper.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class SaveResultRunnable implements Runnable {
	final MacFilterSaveTask saveTask;
	private final boolean succeeded;

	SaveResultRunnable(MacFilterSaveTask task, boolean result) {
		saveTask = task;
		succeeded = result;
	}

	@Override
	public final void run() {
		if (succeeded) {
			Toast.makeText(saveTask.setting.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			Activity activity = (Activity) saveTask.setting.getContext();
			activity.finish();
		} else {
			Toast.makeText(saveTask.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
		DialogHelper.dismissAll();
	}
}
