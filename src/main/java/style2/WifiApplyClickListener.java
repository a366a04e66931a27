/*
 * Apply button handler: every click calls applySettings on the SettingWifiSetting screen it was
 * created with.
 */
package style2;

import android.view.View;

final class WifiApplyClickListener implements View.OnClickListener {
    final SettingWifiSetting wifiSetting;

    WifiApplyClickListener(SettingWifiSetting settingWifiSetting) {
        this.wifiSetting = settingWifiSetting;
    }

    @Override
    public void onClick(View v) {
        wifiSetting.applySettings();
    }
}
