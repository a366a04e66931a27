package com.zennora.set;

import android.view.View;

/**
 * Forwards the click to the layout's confirmSave().
 */
final class ConfirmClickListener implements View.OnClickListener {
	final SettingNetworkLayout layout;

	ConfirmClickListener(SettingNetworkLayout network) {
		layout = network;
	}

	@Override
	public final void onClick(View v) {
		layout.confirmSave();
	}
}
