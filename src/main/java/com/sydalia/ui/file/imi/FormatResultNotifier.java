/*
 * Runs on the UI thread with the outcome from SdFormatChecker. On success it toasts, sets the
 * owner's current path to its present value and refreshes the list. On failure it dismisses all
 * dialogs before toasting.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class FormatResultNotifier implements Runnable {
	final SdFormatChecker checker;
	private final boolean success;
	
	FormatResultNotifier(SdFormatChecker outer, boolean success) {
		checker = outer;
		this.success = success;
	}
	
	@Override
	public final void run() {
		if (success) {
			Toast.makeText(checker.operation.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			// The path is set to the value it already has, not changed, before the refresh.
			checker.operation.owner.setCurrentPath(checker.operation.owner.getCurrentPath());
			checker.operation.owner.refreshFileList();
		} else {
			DialogHelper.dismissAll();
			Toast.makeText(checker.operation.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
