/*
 * Click listener that calls refresh on its SettingNATLayout for every click on the view it is
 * attached to.
 */
package style2;

import android.view.View;

final class NatClickListener implements View.OnClickListener {
	final SettingNATLayout layout;

	NatClickListener(final SettingNATLayout settingNATLayout) {
		this.layout = settingNATLayout;
	}

	public final void onClick(final View view) {
		this.layout.refresh();
	}
}
