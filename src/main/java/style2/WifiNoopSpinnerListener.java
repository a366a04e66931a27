package style2;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selection listener whose two callbacks are both empty, so choosing or clearing an item on its
 * spinner triggers nothing here.
 */
final class WifiNoopSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SettingWifiSetting wifiSetting;

    WifiNoopSpinnerListener(SettingWifiSetting settingWifiSetting) {
        this.wifiSetting = settingWifiSetting;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
