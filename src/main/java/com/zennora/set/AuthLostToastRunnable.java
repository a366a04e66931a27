/*
 * UI-thread step for a MAC filter save that got a login page back: it shows the auth-lost toast
 * and closes dialogs through DialogHelper.dismissAll.
 */
package com.zennora.set;

import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class AuthLostToastRunnable implements Runnable {
	final MacFilterSaveTask saveTask;

	AuthLostToastRunnable(MacFilterSaveTask task) {
		saveTask = task;
	}

	@Override
	public final void run() {
		Toast.makeText(saveTask.setting.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		DialogHelper.dismissAll();
	}
}
