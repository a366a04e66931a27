/*
 * Saves a SettingWifiSetting screen to the device off the UI thread. It builds a form from the
 * widgets, posts it with restart=0 and reads the per-field flags in the reply. Only when every
 * checked flag is 1 is the same form posted again with restart=1 and the result reported as
 * success. SettingCache is updated field by field as the flags are confirmed, and the outcome is
 * handed to SaveResultNotifier, or to SaveFailedNotifier plus an auth-lost broadcast when the
 * reply is a login page.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class SettingSaveTask implements Runnable {
    final SettingWifiSetting setting;

    SettingSaveTask(SettingWifiSetting settingWifiSetting) {
        setting = settingWifiSetting;
    }

    @Override
    public final void run() {
        String reqUrl = (MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wxml/setting_wifi.xml").toString()
                : new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wxml/setting_wifi.xml").toString());
        StringBuffer param = new StringBuffer();
        HttpClient.appendParam(param, "ssid", AppUtils.escapeUrlParam(setting.ssidEdit.getText().toString()));

        // Sends the spinner position, not its text, so the option order must match the codes the
        // device expects.
        String ch = "" + setting.channelSpinner.getSelectedItemPosition();
        HttpClient.appendParamValue(param, "ch", ch);

        String enc_type = "" + setting.securitySpinner.getSelectedItemPosition();
        // Security type is the raw position, while the WPA value is position plus one, e.g.
        // position 0 sends "1".
        String wpa = "" + (setting.wpaSpinner.getSelectedItemPosition() + 1);

        HttpClient.appendParamValue(param, "enc_type", enc_type);
        HttpClient.appendParamValue(param, "wpa", wpa);
        HttpClient.appendParamValue(param, "key", AppUtils.escapeUrlParam(setting.keyEdit.getText().toString()));
        // The checkbox is inverted: "broadcast disabled" checked sends brd=0.
        String brd = setting.ssidBroadcastDisable.isChecked() ? "0" : "1";
        HttpClient.appendParamValue(param, "brd", brd);
        String sw = setting.wifiModuleEnable.isChecked() ? "1" : "0";
        HttpClient.appendParamValue(param, "sw", sw);
        HttpClient.appendParamValue(param, "mode", setting.wirelessMode + "");
        int maxUserIndex = setting.maxUserSpinner.getSelectedItemPosition();
        // Position plus one, e.g. position 4 sends "5"; with nothing selected (-1) it sends "31".
        String max = maxUserIndex != -1 ? "" + (maxUserIndex + 1) : "31";
        HttpClient.appendParamValue(param, "max", max);
        // The temperature spinner is optional; positions 0 to 4 send 0, 10, 20, 30 or 40, and any
        // other position sends no save parameter.
        if (setting.tempSpinner != null) {
            int seletedIndex = setting.tempSpinner.getSelectedItemPosition();
            if (seletedIndex == 0) {
                HttpClient.appendParamValue(param, "save", "0");
            } else if (seletedIndex == 1) {
                HttpClient.appendParamValue(param, "save", "10");
            } else if (seletedIndex == 2) {
                HttpClient.appendParamValue(param, "save", "20");
            } else if (seletedIndex == 3) {
                HttpClient.appendParamValue(param, "save", "30");
            } else if (seletedIndex == 4) {
                HttpClient.appendParamValue(param, "save", "40");
            }
        }
        // Must be the literal "restart=0" because the second post finds and replaces this text.
        HttpClient.appendParamValue(param, "restart", "0");
        HttpResult r = HttpClient.post(reqUrl, param.toString());
        int result_status = 0;
        // Only code 0 counts as a reply; anything else ends in handleError below.
        if (r.code == 0) {
            String responseBody = r.body;
            String result = AppUtils.extractTagValue(responseBody, "<ssid>", "</ssid>");
            // A reply without an ssid tag is either a login page or an error.
            if (result == null) {
                if (AppUtils.isLoginPage(responseBody)) {
                    ((Activity) setting.getContext()).runOnUiThread(new SaveFailedNotifier(this));
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.webserver.auth.lost");
                    setting.getContext().sendBroadcast(intent);
                    return;
                } else {
                    HttpClient.handleError(setting.getContext());
                    return;
                }
            }
            try {
                // A positive ssid flag caches the new name; a non-numeric flag is only logged and
                // the other checks still run.
                if (Integer.valueOf(result).intValue() > 0) {
                    SettingCache.ssid = setting.ssidEdit.getText().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each accepted flag caches its value before the next is checked, so a partial save
            // leaves a partly updated cache, e.g. ch and enc_type accepted but key not caches
            // channel, secMode and encType but not wifiKey, and reports 0. The sw, mode and max
            // flags gate success but cache nothing.
            if (responseBody.indexOf("<ch>1</ch>") != -1) {
                SettingCache.channel = ch;
                if (responseBody.indexOf("<enc_type>1</enc_type>") != -1) {
                    SettingCache.secMode = enc_type;
                    SettingCache.encType = wpa;
                    if (responseBody.indexOf("<key>1</key>") != -1) {
                        SettingCache.wifiKey = setting.keyEdit.getText().toString();
                        if (responseBody.indexOf("<brd>1</brd>") != -1) {
                            SettingCache.broadcast = brd;
                            if (responseBody.indexOf("<sw>1</sw>") != -1 && responseBody.indexOf("<mode>1</mode>") != -1 && responseBody.indexOf("<max>1</max>") != -1) {
                                // The reply to the restart post is not examined; status 1 is set
                                // regardless.
                                String restartParam = param.toString().replace("restart=0", "restart=1");
                                HttpClient.post(reqUrl, restartParam);
                                result_status = 1;
                            }
                        }
                    }
                }
            }
            ((Activity) setting.getContext()).runOnUiThread(new SaveResultNotifier(this, result_status));
            return;
        }
        HttpClient.handleError(setting.getContext());
    }
}
