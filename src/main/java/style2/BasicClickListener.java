/*
 * Click listener that calls apply on its SettingBasicSetting whenever the attached view is
 * clicked.
 */
package style2;

import android.view.View;

final class BasicClickListener implements View.OnClickListener {
	final SettingBasicSetting setting;

	BasicClickListener(final SettingBasicSetting basicSetting) {
		this.setting = basicSetting;
	}

	public final void onClick(final View view) {
		this.setting.apply();
	}
}
