/*
 * Click handler that closes the push-button dialog, raises the given flag and sends the stop
 * request from a new thread so the UI thread never blocks on it.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.view.View;

import com.sydalia.ui.FlagHolder;

final class PbcStartListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final FlagHolder state;

	PbcStartListener(AlertDialog dialog, FlagHolder state) {
		this.dialog = dialog;
		this.state = state;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		this.state.flag = true;
		new Thread(new StopPbcTask(this)).start();
	}
}
