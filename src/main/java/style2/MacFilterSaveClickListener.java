/*
 * Click listener that calls refresh on its SettingMacFilterSetting for every click on the view it
 * is attached to.
 */
package style2;

import android.view.View;

final class MacFilterSaveClickListener implements View.OnClickListener {
	final SettingMacFilterSetting setting;

	MacFilterSaveClickListener(final SettingMacFilterSetting macFilterSetting) {
		this.setting = macFilterSetting;
	}

	public final void onClick(final View view) {
		this.setting.refresh();
	}
}
