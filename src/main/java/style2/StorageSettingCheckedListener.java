/*
 * Makes the storage screen's password field follow the attached button: when the button is checked
 * the text is shown, and when it is unchecked the text is hidden.
 */
package style2;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

final class StorageSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SettingStorageSetting setting;

	StorageSettingCheckedListener(SettingStorageSetting storageSetting) {
		this.setting = storageSetting;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.setPasswordVisible(
			this.setting.passwordInput,
			isChecked
		);
	}
}
