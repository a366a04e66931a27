/*
 * UI-thread runnable that dismisses the given dialog once the push-button countdown has reached
 * zero.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;

final class DismissDialogTask implements Runnable {
	final PbcCountdownTask owner;
	private final AlertDialog dialog;

	DismissDialogTask(PbcCountdownTask task, AlertDialog dialog) {
		this.owner = task;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		this.dialog.dismiss();
	}
}
