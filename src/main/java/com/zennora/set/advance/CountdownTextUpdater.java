/*
 * Runnable posted to the UI thread that writes the prefix followed by the current countdown value
 * in seconds into the status view.
 */
package com.zennora.set.advance;

import android.widget.TextView;

import com.sydalia.ui.IndexHolder;

final class CountdownTextUpdater implements Runnable {
	final PbcCountdownTask owner;
	private final IndexHolder counter;
	private final TextView statusView;
	private final String prefix;

	CountdownTextUpdater(PbcCountdownTask task, IndexHolder counter, TextView statusView, String prefix) {
		this.owner = task;
		this.counter = counter;
		this.statusView = statusView;
		this.prefix = prefix;
	}

	@Override
	public final void run() {
		// The counter is read when this runs, not when it was posted, so it shows whatever value
		// the loop holds then.
		String value = new StringBuilder(String.valueOf(this.counter.index)).append("s").toString();
		this.statusView.setText(new StringBuilder(String.valueOf(this.prefix)).append(value).toString());
	}
}
