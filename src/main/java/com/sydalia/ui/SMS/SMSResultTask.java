/*
 * Runs on the UI thread with the loader's outcome: success shows a toast and closes the hosting
 * activity, failure only shows a toast, and open dialogs are dismissed either way.
 */
package com.sydalia.ui.SMS;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SMSResultTask implements Runnable {
	final SMSLoader loader;
	private final boolean success;

	SMSResultTask(SMSLoader loader, boolean success) {
		this.loader = loader;
		this.success = success;
	}

	@Override
	public final void run() {
		if (success) {
			Toast.makeText(loader.layout.getContext(),
					R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			((Activity) loader.layout.getContext()).finish();
		} else {
			Toast.makeText(loader.layout.getContext(),
					R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
		DialogHelper.dismissAll();
	}
}
