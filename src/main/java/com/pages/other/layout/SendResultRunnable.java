/*
 * Runs on the UI thread with the send result. On success it returns RESULT_OK to the calling
 * activity and closes this one. On failure it shows a toast.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SendResultRunnable implements Runnable {

	private final boolean isOK;

	final SendMessageRunnable task;

	SendResultRunnable(final SendMessageRunnable task, final boolean isOK) {
		this.task = task;
		this.isOK = isOK;
	}

	@Override
	public void run() {
		// Dialogs are dismissed before finish(), so no dialog is left attached to the closing
		// activity.
		DialogHelper.dismissAll();
		if (isOK) {
			Intent intent = new Intent();
			((Activity) task.layout.context).setResult(Activity.RESULT_OK, intent);
			((Activity) task.layout.context).finish();
			((Activity) task.layout.context).overridePendingTransition(R.anim.translate_keep,
																       R.anim.translate_bottom_out);
		} else {
			task.layout.showToast(task.layout.context.getString(R.string.operation_failed));
		}
	}
}
