/*
 * Shows or hides the key-related layouts of the Wi-Fi screen according to the selected security
 * mode position.
 */
package style2;

import android.view.View;
import android.widget.AdapterView;

final class WifiModeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SettingWifiSetting wifiSetting;

    WifiModeSpinnerListener(SettingWifiSetting settingWifiSetting) {
        this.wifiSetting = settingWifiSetting;
    }

    @Override
    public void onItemSelected(AdapterView<?> gView, View view, int value, long time) {
        // Position 0 hides keyLayout, showKeyLayout and wpaLayout with GONE, so they take no
        // space. Any other position, for example 2, makes all three visible again.
        if (value == 0) {
            this.wifiSetting.keyLayout.setVisibility(View.GONE);
            this.wifiSetting.showKeyLayout.setVisibility(View.GONE);
            this.wifiSetting.wpaLayout.setVisibility(View.GONE);
            this.wifiSetting.wpaLayout.setVisibility(View.GONE);
        } else {
            this.wifiSetting.keyLayout.setVisibility(View.VISIBLE);
            this.wifiSetting.showKeyLayout.setVisibility(View.VISIBLE);
            this.wifiSetting.wpaLayout.setVisibility(View.VISIBLE);
            this.wifiSetting.wpaLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
