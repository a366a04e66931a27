package style2;

import android.view.View;

/**
 * Applies the network settings when the save control is clicked.
 */
final class NetworkSettingClickListener implements View.OnClickListener {
	final SettingNetworkLayout layout;

	NetworkSettingClickListener(SettingNetworkLayout settingNetworkLayout) {
		this.layout = settingNetworkLayout;
	}

	public final void onClick(View v) {
		this.layout.applyChanges();
	}
}
