/*
 * UI-thread step that ends WPS polling when the reported end value is anything other than "0": it
 * raises the shared flag and dismisses the dialog. A value of "0" changes nothing, so polling
 * continues.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;

import com.sydalia.ui.FlagHolder;

final class WpsEndResultTask implements Runnable {
	final WpsEndPollTask owner;
	private final String result;
	private final FlagHolder state;
	private final AlertDialog dialog;

	WpsEndResultTask(WpsEndPollTask task, String result, FlagHolder state, AlertDialog dialog) {
		this.owner = task;
		this.result = result;
		this.state = state;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		if (!this.result.equals("0")) {
			this.state.flag = true;
			this.dialog.dismiss();
		}
	}
}
