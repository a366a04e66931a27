/*
 * Click listener for the bubble button that cancels the BubbleDialog passed to its constructor.
 */
package com.sydalia.ui.file.wifiMonitor;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final BubbleDialog dialog;

	CancelClickListener(BubbleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
