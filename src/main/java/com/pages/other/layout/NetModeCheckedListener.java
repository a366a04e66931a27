/*
 * Turns a user choice of network mode into a roaming request. It ignores changes made while the
 * layout is still initializing.
 */
package com.pages.other.layout;

import android.widget.RadioGroup;

final class NetModeCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final NetOperationLayout layout;

	NetModeCheckedListener(final NetOperationLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (layout.initialized) {
			return;
		}

		// Id 102 means roaming on. Any other id turns it off.
		final boolean on = (checkedId == 102);
		
		NetOperationLayout.startSetRoaming(layout, on);
	}
}
