/*
 * Passes a compound button's checked state to AppUtils.setPasswordVisible for the wifiKeyField of
 * the SettingBasicSetting it was built with.
 */
package style2;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

final class BasicCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingBasicSetting setting;

	BasicCheckedListener(final SettingBasicSetting basicSetting) {
		this.setting = basicSetting;
	}

	public final void onCheckedChanged(final CompoundButton compoundButton,
			final boolean isChecked) {
		AppUtils.setPasswordVisible(this.setting.wifiKeyField,
				isChecked);
	}
}
