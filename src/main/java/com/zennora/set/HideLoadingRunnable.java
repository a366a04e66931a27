/*
 * Posted after a MAC filter fetch whose body was not a login page; it only dismisses
 * DialogHelper's dialogs.
 */
package com.zennora.set;

import com.sydalia.ui.DialogHelper;

final class HideLoadingRunnable implements Runnable {
	final MacFilterFetchTask fetchTask;

	HideLoadingRunnable(MacFilterFetchTask task) {
		fetchTask = task;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
	}
}
