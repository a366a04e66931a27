package style2;

import android.content.DialogInterface;

/**
 * Dialog button handler with an empty onClick; the dialog keeps its default button behaviour.
 */
final class WifiNoopClickListener implements DialogInterface.OnClickListener {
    final SettingWifiSetting wifiSetting;

    WifiNoopClickListener(SettingWifiSetting settingWifiSetting) {
        this.wifiSetting = settingWifiSetting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
