/*
 * Passes the checkbox state straight to AppUtils.setPasswordVisible for the Wi-Fi key field
 * keyEdit, each time the box is toggled.
 */
package style2;

import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

final class WifiCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingWifiSetting wifiSetting;

    WifiCheckedChangeListener(SettingWifiSetting settingWifiSetting) {
        this.wifiSetting = settingWifiSetting;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean checked) {
        AppUtils.setPasswordVisible(this.wifiSetting.keyEdit, checked);
    }
}
