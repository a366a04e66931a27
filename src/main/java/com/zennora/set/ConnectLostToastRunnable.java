/*
 * Runs on the UI thread when a MAC filter save throws. It shows the lost-connection toast and
 * sends the fail-get-data broadcast from the setting's context.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class ConnectLostToastRunnable implements Runnable {
	final MacFilterSaveTask saveTask;

	ConnectLostToastRunnable(MacFilterSaveTask task) {
		saveTask = task;
	}

	@Override
	public final void run() {
		Toast.makeText(saveTask.setting.getContext(), R.string.ddnssetting_warn_lostconnect, Toast.LENGTH_SHORT).show();
		Intent broadcast = new Intent();
		broadcast.setAction("com.sydalia.fail.get.data");
		saveTask.setting.getContext().sendBroadcast(broadcast);
	}
}
