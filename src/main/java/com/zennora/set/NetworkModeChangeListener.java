/*
 * Radio group listener that shows the primary and secondary DNS rows when the automatic DNS button
 * is unchecked and hides them when it is checked. It does not read checkedId.
 */
package com.zennora.set;

import android.view.View;
import android.widget.RadioGroup;

final class NetworkModeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingNetworkLayout layout;

	NetworkModeChangeListener(SettingNetworkLayout network) {
		layout = network;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (layout.dnsAutoButton.isChecked()) {
			layout.primaryDnsRow.setVisibility(View.GONE);
			layout.secondaryDnsRow.setVisibility(View.GONE);
		} else {
			layout.primaryDnsRow.setVisibility(View.VISIBLE);
			layout.secondaryDnsRow.setVisibility(View.VISIBLE);
		}
	}
}
