/*
 * Passes a compound button's checked state to AppUtils.setPasswordVisible for the passwordField of
 * the SettingAdminSetting it was built with, so the text is shown or masked.
 */
package style2;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

final class AdminCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingAdminSetting setting;

	AdminCheckedListener(final SettingAdminSetting adminSetting) {
		this.setting = adminSetting;
	}

	public final void onCheckedChanged(final CompoundButton compoundButton,
			final boolean isChecked) {
		AppUtils.setPasswordVisible(this.setting.passwordField,
				isChecked);
	}
}
