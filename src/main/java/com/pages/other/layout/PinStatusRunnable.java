/*
 * Runs on the UI thread after the PIN state has loaded. States 2, 3 and -1 each put a different
 * notice in child 1 of hiddenContainer, show that container and disable the mode radio buttons.
 * Any other state, or a failed load, changes nothing.
 */
package com.pages.other.layout;

import android.widget.TextView;

import com.xl.in.xlgo.R;

final class PinStatusRunnable implements Runnable {

	private final boolean success;

	final NetOperationLayout layout;

	PinStatusRunnable(final NetOperationLayout layout, final boolean success) {
		this.layout = layout;
		this.success = success;
	}

	@Override
	public void run() {
		if (success) {
			switch (layout.pinState) {
				// Case 2 gives the PIN-locked notice, case 3 the PUK-locked notice and case -1 the
				// no-card notice.
				case 2:
					((TextView) layout.hiddenContainer.getChildAt(1)).setText(layout.context
							.getString(R.string.pinsetting_remainingofattempts_pinlocked));
					NetOperationLayout.disableRadioButtons(layout);
					NetOperationLayout.showView(layout.hiddenContainer);
					break;

				case 3:
					((TextView) layout.hiddenContainer.getChildAt(1)).setText(layout.context
							.getString(R.string.pinsetting_remainingofattempts_puklocked));
					NetOperationLayout.disableRadioButtons(layout);
					NetOperationLayout.showView(layout.hiddenContainer);
					break;

				case -1:
					((TextView) layout.hiddenContainer.getChildAt(1)).setText(layout.context
							.getString(R.string.pinsetting_nouim));
					NetOperationLayout.showView(layout.hiddenContainer);
					NetOperationLayout.disableRadioButtons(layout);
					break;
			}
		}
	}
}
