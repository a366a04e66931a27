/*
 * Fills the APN profile form when an entry is picked in the APN spinner. It copies the name, user,
 * password and APN from the matching element of the layout's profiles array, and disables the
 * fields for the first entry.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

final class ApnSelectionListener implements AdapterView.OnItemSelectedListener {
	final NetworkApplyViewRunnable applyRunnable;

	ApnSelectionListener(NetworkApplyViewRunnable fetchTask) {
		applyRunnable = fetchTask;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 disables the fields, and positions 1 and 2 enable them.
		if (position == 0) {
			applyRunnable.fetchTask.layout.profileView.setFieldsEnabled(false);
		} else {
			applyRunnable.fetchTask.layout.profileView.setFieldsEnabled(true);
		}
		// Spinner positions map one-to-one to profiles indexes, so the adapter must list the
		// profiles in the same order.
		ApnEntry entry = applyRunnable.fetchTask.layout.profiles[position];
		applyRunnable.fetchTask.layout.profileView.profileNameInput.setText(entry.name);
		applyRunnable.fetchTask.layout.profileView.usernameInput.setText(entry.user);
		applyRunnable.fetchTask.layout.profileView.passwordInput.setText(entry.password);
		applyRunnable.fetchTask.layout.profileView.apnInput.setText(entry.apn);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
