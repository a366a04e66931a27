/*
 * Runs on the UI thread after a connection check. Only when the check succeeded and roaming is on
 * does it show the connected notice and lock the mode radio buttons; otherwise it does nothing.
 */
package com.pages.other.layout;

import android.widget.TextView;

import com.xl.in.xlgo.R;

final class ConnectedStatusRunnable implements Runnable {

	private final boolean success;

	final NetOperationLayout layout;

	ConnectedStatusRunnable(final NetOperationLayout layout, final boolean success) {
		this.layout = layout;
		this.success = success;
	}

	@Override
	public void run() {
		if (success) {
			// The notice goes into child index 1 of hiddenContainer, so that container must hold
			// at least two children and the second must be a TextView.
			if (layout.roamingOn) {
				((TextView) layout.hiddenContainer.getChildAt(1)).setText(layout.context
						.getString(R.string.network_operators_connected_str));
				NetOperationLayout.showView(layout.hiddenContainer);
				NetOperationLayout.disableRadioButtons(layout);
			}
		}
	}
}
