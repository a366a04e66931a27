package style2;

import android.content.DialogInterface;

/**
 * Dialog button handler that calls refreshSettings on its SettingWifiSetting screen each time it
 * is pressed, whichever button index is passed.
 */
final class WifiRetryClickListener implements DialogInterface.OnClickListener {
        final SettingWifiSetting wifiSetting;

        WifiRetryClickListener(SettingWifiSetting setting) {
            super();
            this.wifiSetting = setting;
        }

        public void onClick(DialogInterface dialog, int which) {
            this.wifiSetting.refreshSettings();
        }
    }
