/*
 * Closes DialogHelper's dialogs once the fetched network settings have been applied to the view.
 */
package com.zennora.set;

import com.sydalia.ui.DialogHelper;

final class NetworkHideLoadingRunnable implements Runnable {
	final NetworkFetchTask fetchTask;

	NetworkHideLoadingRunnable(NetworkFetchTask task) {
		fetchTask = task;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
	}
}
