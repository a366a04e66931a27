/*
 * UI-thread step for a network save whose reply was a login page: it shows the auth-lost toast and
 * dismisses dialogs through DialogHelper.
 */
package com.zennora.set;

import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class NetworkAuthLostRunnable implements Runnable {
	final NetworkSaveTask saveTask;

	NetworkAuthLostRunnable(NetworkSaveTask task) {
		saveTask = task;
	}

	@Override
	public final void run() {
		Toast.makeText(saveTask.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		DialogHelper.dismissAll();
	}
}
