/*
 * Click handler that passes a tap straight to the network layout's apply method, with no checks of
 * its own.
 */
package com.zennora.set;

import android.view.View;

final class ApplyClickListener implements View.OnClickListener {
	final SettingNetworkLayout layout;

	ApplyClickListener(SettingNetworkLayout network) {
		layout = network;
	}

	@Override
	public final void onClick(View v) {
		layout.apply();
	}
}
