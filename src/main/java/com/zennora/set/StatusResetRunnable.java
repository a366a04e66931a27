package com.zennora.set;

import android.view.View;

/**
 * Forgets the dial state on the UI thread and hides the dial row until a status arrives.
 */
final class StatusResetRunnable implements Runnable {

	final SetMobileLayout layout;

	StatusResetRunnable(SetMobileLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		layout.dialState = -1;
		layout.dialHangRow.setVisibility(View.GONE);
	}
}
