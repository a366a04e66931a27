/*
 * UI-thread failure step for the MAC filter fetch, posted on a non-200 reply or an exception. It
 * dismisses dialogs through DialogHelper, shows the data-fetch-failed toast and broadcasts the
 * fail-get-data action.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class FetchFailedRunnable implements Runnable {
	final MacFilterFetchTask fetchTask;

	FetchFailedRunnable(MacFilterFetchTask task) {
		fetchTask = task;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
		Toast.makeText(fetchTask.setting.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
		Intent broadcast = new Intent();
		broadcast.setAction("com.sydalia.fail.get.data");
		fetchTask.setting.getContext().sendBroadcast(broadcast);
	}
}
