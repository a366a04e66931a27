/*
 * Closes DialogHelper's dialogs after an SMS settings fetch that did not hit a login page.
 */
package com.zennora.set;

import com.sydalia.ui.DialogHelper;

final class SmsHideLoadingRunnable implements Runnable {
	final SmsFetchTask fetchTask;

	SmsHideLoadingRunnable(SmsFetchTask task) {
		fetchTask = task;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
	}
}
