package com.zennora.set;

import android.view.View;

/**
 * A tap on the empty form hides the keyboard.
 */
final class ConfirmClickListener implements View.OnClickListener {
	final SettingNetworkLayout layout;

	ConfirmClickListener(SettingNetworkLayout network) {
		layout = network;
	}

	@Override
	public final void onClick(View v) {
		SettingNetworkLayout.hideKeyboard(layout);
	}
}
