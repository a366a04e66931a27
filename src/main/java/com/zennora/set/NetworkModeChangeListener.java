package com.zennora.set;

import android.widget.RadioGroup;

/**
 * Shows the DNS address rows only while manual DNS is chosen. checkedId is ignored; dnsAutoButton
 * decides.
 */
final class NetworkModeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingNetworkLayout layout;

	NetworkModeChangeListener(SettingNetworkLayout network) {
		layout = network;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (layout.dnsAutoButton.isChecked()) {
			layout.primaryDnsRow.setVisibility(8);
			layout.secondaryDnsRow.setVisibility(8);
		} else {
			layout.primaryDnsRow.setVisibility(0);
			layout.secondaryDnsRow.setVisibility(0);
		}
	}
}
