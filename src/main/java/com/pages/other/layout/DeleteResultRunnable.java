package com.pages.other.layout;

import android.util.Log;

import com.sydalia.ui.DialogHelper;

/**
 * Only logs the delete outcome and closes every open dialog, whether the delete succeeded or not.
 */
final class DeleteResultRunnable implements Runnable {

	private final boolean success;

	final DeleteMessageRunnable runnable;

	DeleteResultRunnable(final DeleteMessageRunnable runnable, final boolean success) {
		this.runnable = runnable;
		this.success = success;
	}

	@Override
	public void run() {
		Log.v("ADDC", "delete isOK--->" + success);
		DialogHelper.dismissAll();
	}
}
