/*
 * Runs when a phone-book group task finishes. On success it sets result -1 (RESULT_OK) with an
 * empty intent, finishes the hosting activity and plays the keep/bottom-out animation pair. On
 * failure it shows the operation-failed toast. DialogHelper.dismissAll() runs last in both cases.
 */
package com.pages.other.utils;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ActivityResultRunnable implements Runnable {

	final PhoneBookGroupTask owner;
	private final boolean taskResult;
	
	ActivityResultRunnable(PhoneBookGroupTask task, boolean result) {
		this.owner = task;
		this.taskResult = result;
	}
	
	@Override
	public final void run() {
		if (this.taskResult) {
			Intent intent = new Intent();
			((Activity)this.owner.layout.context).setResult(-1, intent);
			((Activity)this.owner.layout.context).finish();
			((Activity)this.owner.layout.context).overridePendingTransition(
					R.anim.translate_keep, R.anim.translate_bottom_out);
		} else {
			this.owner.layout.showToast(this.owner.layout.context.getString(R.string.operation_failed));
		}
		DialogHelper.dismissAll();
	}
	
}
