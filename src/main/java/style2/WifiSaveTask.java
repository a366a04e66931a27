/*
 * Worker-thread job that posts the Wi-Fi form to setting_wifi.xml, checks each field's answer tag
 * in the reply, and passes a result code to WifiSaveResultRunnable on the UI thread. The mode, max
 * and save fields are appended only when their spinners allow it, and restart=0 only on LTE. Each
 * tag that confirms updates its SettingCache field, so a partly accepted save still refreshes the
 * earlier fields. After a full LTE success the body is posted again with restart=1.
 */
package style2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.SettingCache;

final class WifiSaveTask implements Runnable {
    final SettingWifiSetting wifiSetting;

    WifiSaveTask(SettingWifiSetting settingWifiSetting) {
        this.wifiSetting = settingWifiSetting;
    }

    @Override
    public void run() {
        // url stays null when neither product check matches. Otherwise the base URL's trailing
        // slash decides whether a slash is put before the page path.
        String url = null;
        if (AppUtils.isProdLte()) {
            if (MainActivity.getBaseUrl().endsWith("/")) {
                url = MainActivity.getBaseUrl() + "wxml/setting_wifi.xml";
            } else {
                url = MainActivity.getBaseUrl() + "/wxml/setting_wifi.xml";
            }
        } else if (AppUtils.isProd6600()) {
            if (MainActivity.getBaseUrl().endsWith("/")) {
                url = MainActivity.getBaseUrl() + "setting_wifi.xml";
            } else {
                url = MainActivity.getBaseUrl() + "/setting_wifi.xml";
            }
        }
        // retCode stays 0 unless every checked tag confirms; a non-zero HTTP status also reports
        // 0.
        int retCode = 0;
        StringBuffer sb = new StringBuffer();
        String ssid = this.wifiSetting.ssidEdit.getText().toString();
        ssid = AppUtils.escapeUrlParam(ssid);
        HttpClient.appendFirstParam(sb, "ssid", ssid);
        String channel = String.valueOf(this.wifiSetting.channelSpinner.getSelectedItemPosition());
        HttpClient.appendParam(sb, "ch", channel);
        // The security spinner position is sent as enc_type, and the cipher position plus one as
        // wpa; for example, cipher position 0 sends wpa 1.
        String wlanMode = String.valueOf(this.wifiSetting.securitySpinner.getSelectedItemPosition());
        String security = String.valueOf(this.wifiSetting.cipherSpinner.getSelectedItemPosition() + 1);
        HttpClient.appendParam(sb, "enc_type", wlanMode);
        HttpClient.appendParam(sb, "wpa", security);
        String wifiKey = this.wifiSetting.keyEdit.getText().toString();
        wifiKey = AppUtils.escapeUrlParam(wifiKey);
        HttpClient.appendParam(sb, "key", wifiKey);
        // brd is 1 unless broadcastDisableButton is checked, and sw is 0 unless moduleEnableButton
        // is checked.
        String broadcast = "1";
        if (this.wifiSetting.broadcastDisableButton.isChecked()) {
            broadcast = "0";
        }
        HttpClient.appendParam(sb, "brd", broadcast);
        String moduleSwitch = "0";
        if (this.wifiSetting.moduleEnableButton.isChecked()) {
            moduleSwitch = "1";
        }
        HttpClient.appendParam(sb, "sw", moduleSwitch);
        if (this.wifiSetting.wlanModeSpinner != null
                && this.wifiSetting.wlanModeSpinner.getVisibility() == View.VISIBLE) {
            int wlanModeIndex = this.wifiSetting.wlanModeSpinner.getSelectedItemPosition();
            // Position 1 sends 2 and position 2 sends 3. Any other position, including -1 for no
            // selection, sends 0.
            String wlanModeName = "0";
            if (wlanModeIndex == 1) {
                wlanModeName = "2";
            } else if (wlanModeIndex == 2) {
                wlanModeName = "3";
            }
            HttpClient.appendParam(sb, "mode", wlanModeName);
        }
        if (this.wifiSetting.maxUserSpinner != null) {
            int maxUser = this.wifiSetting.maxUserSpinner.getSelectedItemPosition();
            // max is the position plus one, so position 7 sends 8. With no selection (-1) it sends
            // 31.
            String maxUserStr = "31";
            if (maxUser != -1) {
                maxUserStr = String.valueOf(maxUser + 1);
            }
            HttpClient.appendParam(sb, "max", maxUserStr);
        }
        if (this.wifiSetting.extraSpinner != null) {
            // save is ten times the position for positions 0 to 4, so position 3 sends 30. Any
            // other position adds no save field.
            int extraPos = this.wifiSetting.extraSpinner.getSelectedItemPosition();
            if (extraPos == 0) {
                HttpClient.appendParam(sb, "save", "0");
            } else if (extraPos == 1) {
                HttpClient.appendParam(sb, "save", "10");
            } else if (extraPos == 2) {
                HttpClient.appendParam(sb, "save", "20");
            } else if (extraPos == 3) {
                HttpClient.appendParam(sb, "save", "30");
            } else if (extraPos == 4) {
                HttpClient.appendParam(sb, "save", "40");
            }
        }
        if (AppUtils.isProdLte()) {
            HttpClient.appendParam(sb, "restart", "0");
        }
        HttpResult hr = com.http.HttpClient.post(url, sb.toString());
        boolean success = false;
        if (hr.status == 0) {
            String resp = hr.body;
            // A reply with no <ssid> value is either a login page, handled by the auth-lost toast
            // and broadcast, or is passed to handleUnexpectedResponse. Both cases return without
            // posting a result.
            String finalStr = AppUtils.extractTagValue(resp, "<ssid>", "</ssid>");
            if (finalStr == null) {
                if (AppUtils.isLoginPage(resp)) {
                    Activity activity = (Activity) this.wifiSetting.getContext();
                    Runnable run = new WifiAuthLostRunnable(this);
                    activity.runOnUiThread(run);
                    Intent itt = new Intent();
                    itt.setAction("com.sydalia.webserver.auth.lost");
                    wifiSetting.getContext().sendBroadcast(itt);
                    return;
                }
                HttpClient.handleUnexpectedResponse(this.wifiSetting.getContext());
              return;
            }
            try {
                // A positive <ssid> number caches the typed SSID even if a later tag fails; a
                // non-numeric value is only logged.
                int suc = Integer.valueOf(finalStr);
                if (suc > 0) {
                    SettingCache.ssid = this.wifiSetting.ssidEdit.getText().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The checks run in order: ch, enc_type, then key, brd and sw by product. The first
            // missing success tag ends the chain with success false.
            if (resp.indexOf("<ch>1</ch>") == -1) {
                success = false;
            } else {
                SettingCache.channel = channel;
                if (resp.indexOf("<enc_type>1</enc_type>") == -1) {
                    success = false;
                } else {
                    SettingCache.secMode = wlanMode;
                    SettingCache.encType = security;
                    if (AppUtils.isProdLte()) {
                        if (resp.indexOf("<key>1</key>") == -1) {
                            success = false;
                        } else {
                            SettingCache.wifiKey = this.wifiSetting.keyEdit.getText().toString();
                            if (resp.indexOf("<brd>1</brd>") == -1) {
                                success = false;
                            } else {
                                SettingCache.broadcast = broadcast;
                                // After sw, LTE also needs <mode>1</mode> and <max>1</max>,
                                // whether or not those fields were sent.
                                if (resp.indexOf("<sw>1</sw>") == -1) {
                                    success = false;
                                } else if (AppUtils.isProdLte()
                                        && (resp.indexOf("<mode>1</mode>") == -1
                                        || resp.indexOf("<max>1</max>") == -1)) {
                                    success = false;
                                } else {
                                    success = true;
                                }
                            }
                        }
                    } else if (AppUtils.isProd6600()) {
                        // On 6600 the key tag must echo the typed key's length rather than 1; for
                        // example, a 12-character key needs <key>12</key>.
                        String keyLength = String.valueOf(
                                this.wifiSetting.keyEdit.getText().toString().length());
                        if (resp.indexOf("<key>" + keyLength + "</key>") == -1) {
                            success = false;
                        } else {
                            SettingCache.wifiKey = this.wifiSetting.keyEdit.getText().toString();
                            if (resp.indexOf("<brd>1</brd>") == -1) {
                                success = false;
                            } else {
                                SettingCache.broadcast = broadcast;
                                if (resp.indexOf("<sw>1</sw>") == -1) {
                                    success = false;
                                } else {
                                    success = true;
                                }
                            }
                        }
                    } else {
                        // neither product: the key is not checked
                        if (resp.indexOf("<brd>1</brd>") == -1) {
                            success = false;
                        } else {
                            SettingCache.broadcast = broadcast;
                            if (resp.indexOf("<sw>1</sw>") == -1) {
                                success = false;
                            } else {
                                success = true;
                            }
                        }
                    }
                }
            }
            if (success) {
                retCode = 1;
                // The repeat post changes only restart=0 to restart=1 in the same body. Its reply
                // is not checked, and retCode is already 1.
                if (AppUtils.isProdLte()) {
                    HttpClient.post(url, sb.toString().replace("restart=0", "restart=1"));
                }
            } else {
                retCode = 0;
            }
        }
        // Reached after a full success, a failed check or a non-zero HTTP status; the early
        // returns above skip it.
        Activity activity = (Activity) this.wifiSetting.getContext();
        Runnable run = new WifiSaveResultRunnable(this, retCode);
        activity.runOnUiThread(run);
    }
}
