package style2;

import android.widget.RadioGroup;

final class NatCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingNetworkLayout layout;

	NatCheckedChangeListener(SettingNetworkLayout settingNetworkLayout) {
		this.layout = settingNetworkLayout;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// 8 is View.GONE and 0 is View.VISIBLE, so the DNS inputs appear only when automatic DNS
		// is off.
		if (this.layout.dnsAutoButton.isChecked()) {
			this.layout.primaryDnsLayout.setVisibility(8);
			this.layout.secondaryDnsLayout.setVisibility(8);
		} else {
			this.layout.primaryDnsLayout.setVisibility(0);
			this.layout.secondaryDnsLayout.setVisibility(0);
		}
	}
}
