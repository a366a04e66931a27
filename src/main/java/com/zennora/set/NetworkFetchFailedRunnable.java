/*
 * UI-thread failure step for the network settings fetch, posted on a non-200 reply or an
 * exception. It dismisses dialogs, shows the data-fetch-failed toast and broadcasts the
 * fail-get-data action from the layout's context.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class NetworkFetchFailedRunnable implements Runnable {
	final NetworkFetchTask fetchTask;

	NetworkFetchFailedRunnable(NetworkFetchTask task) {
		fetchTask = task;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
		Toast.makeText(fetchTask.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
		Intent broadcast = new Intent();
		broadcast.setAction("com.sydalia.fail.get.data");
		fetchTask.layout.getContext().sendBroadcast(broadcast);
	}
}
