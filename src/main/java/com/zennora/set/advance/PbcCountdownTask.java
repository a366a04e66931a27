/*
 * Background countdown for push-button WPS that starts at 120 and updates the dialog text on the
 * UI thread once per second. It stops early when the shared flag is raised, or dismisses the
 * dialog itself once the count reaches zero. The context must be an Activity, because every UI
 * update goes through runOnUiThread.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.sydalia.ui.FlagHolder;
import com.sydalia.ui.IndexHolder;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

final class PbcCountdownTask implements Runnable {
	private final Context context;
	private final FlagHolder state;
	private final TextView statusView;
	private final AlertDialog dialog;

	PbcCountdownTask(Context context, FlagHolder state, TextView statusView, AlertDialog dialog) {
		this.context = context;
		this.state = state;
		this.statusView = statusView;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		IndexHolder counter = new IndexHolder();
		// The counter object is shared with each posted updater, which reads its index when it
		// runs.
		counter.index = 120;
		String prefix = RouterConfig.getStringRes(this.context, R.string.wpssetting_pbc_dialog_message);
		// Counts down once per second until stopped or the time runs out
		while (!this.state.flag) {
			((Activity) this.context).runOnUiThread(new CountdownTextUpdater(this, counter, this.statusView, prefix));
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The zero check comes after the sleep, so "0s" stays on screen for one full second.
			// Counting from 120 therefore shows 121 values and takes about 121 seconds.
			if (counter.index == 0) {
				((Activity) this.context).runOnUiThread(new DismissDialogTask(this, this.dialog));
				return;
			}
			// The decrement runs only after the zero check, so the index never goes below zero.
			counter.index--;
		}
	}
}
