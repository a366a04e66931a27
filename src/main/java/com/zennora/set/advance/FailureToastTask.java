/*
 * UI-thread runnable that closes the WPS status dialog and shows a short data-fetch failure toast,
 * posted when a status request fails.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class FailureToastTask implements Runnable {
	final WpsEndPollTask owner;
	private final AlertDialog dialog;
	private final Context context;

	FailureToastTask(WpsEndPollTask task, AlertDialog dialog, Context context) {
		this.owner = task;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void run() {
		this.dialog.dismiss();
		Toast.makeText(this.context, R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
	}
}
