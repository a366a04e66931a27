/*
 * Passes a compound button's checked state to AppUtils.setPasswordVisible for the passwordField of
 * its SettingBasicSetting, so the login password is shown or masked.
 */
package style2;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

final class BasicSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingBasicSetting setting;

	BasicSwitchListener(final SettingBasicSetting basicSetting) {
		this.setting = basicSetting;
	}

	public final void onCheckedChanged(final CompoundButton compoundButton,
			final boolean isChecked) {
		AppUtils.setPasswordVisible(this.setting.passwordField,
				isChecked);
	}
}
