package style2;

import android.view.View;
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
			this.layout.primaryDnsLayout.setVisibility(View.GONE);
			this.layout.secondaryDnsLayout.setVisibility(View.GONE);
		} else {
			this.layout.primaryDnsLayout.setVisibility(View.VISIBLE);
			this.layout.secondaryDnsLayout.setVisibility(View.VISIBLE);
		}
	}
}
