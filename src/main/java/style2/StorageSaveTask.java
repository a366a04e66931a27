/*
 * Worker-thread job that posts the storage form to set_sd.xml, checks the reply, and passes the
 * outcome to StorageResultRunnable on the UI thread. The r_user and r_pwd fields are always sent.
 * The mode fields depend on the product: on LTE they go only when the spinner differs from the
 * stored type, and on 6600 a fixed mount string is chosen by spinner position. A login-page reply
 * takes the auth-lost path, and a reply without <ruser> goes to handleUnexpectedResponse; neither
 * posts a result.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class StorageSaveTask implements Runnable {
    final SettingStorageSetting storageSetting;

    StorageSaveTask(SettingStorageSetting settingStorageSetting) {
        this.storageSetting = settingStorageSetting;
    }

    @Override
    public void run() {

        // url stays null when neither product check matches. Otherwise the base URL's trailing
        // slash decides which suffix is appended.
        String url = null;
        if (AppUtils.isProdLte()) {
            if (MainActivity.getBaseUrl().endsWith("/")) {
                url = MainActivity.getBaseUrl() + "/wxml/set_sd.xml";
            } else {
                url = MainActivity.getBaseUrl() + "//wxml/set_sd.xml";
            }
        } else if (AppUtils.isProd6600()) {
            if (MainActivity.getBaseUrl().endsWith("/")) {
                url = MainActivity.getBaseUrl() + "set_sd.xml";
            } else {
                url = MainActivity.getBaseUrl() + "/set_sd.xml";
            }
        }
        boolean ret = false;

        StringBuffer sb = new StringBuffer();
        String user = storageSetting.usernameInput.getText().toString();
        user = AppUtils.escapeUrlParam(user);
        com.http.HttpClient.appendFirstParam(sb,
                "r_user",
                user);
        user = storageSetting.passwordInput.getText().toString();
        user = AppUtils.escapeUrlParam(user);
        com.http.HttpClient.appendParam(sb, "r_pwd",
                user
                );

        int curType = storageSetting.modeSpinner.getSelectedItemPosition();
        boolean modeSent = false;
        if (AppUtils.isProdLte()) {
            // If storageType is not numeric, type stays -1, so every spinner position counts as a
            // change and the mode fields are sent.
            int type = -1;
            try {
                type = Integer.valueOf(storageSetting.storageType);
            } catch (Exception e) {
            }


            if (curType != type) {
                modeSent = true;
                // A changed position 0, 1 or 2 sends that number as mode, along with reboot 0; for
                // example, switching from stored 1 to position 2 sends mode 2. Any higher position
                // sends only reboot 0.
                if (curType == 0) {
                    com.http.HttpClient.appendParam(sb, "mode", "0");
                    com.http.HttpClient.appendParam(sb, "reboot", "0");
                } else {
                    if (curType == 1) {
                        com.http.HttpClient.appendParam(sb, "mode", "1");
                    } else if (curType == 2) {
                        com.http.HttpClient.appendParam(sb, "mode", "2");
                    }
                    com.http.HttpClient.appendParam(sb, "reboot", "0");
                }
            }
        } else if (AppUtils.isProd6600()) {
            // The mount string is added only when the mode adapter holds exactly two entries.
            // Position 0 sends empty name and mac fields, and position 1 sends fixed names with
            // macAddress in both mac fields.
            if (storageSetting.modeAdapter.size() == 2) {
                int pos = storageSetting.modeSpinner.getSelectedItemPosition();
                if (pos == 0) {
                    sb.append("&mount=1&name5=&um5=0&rm5=0&mac5=&name6=&um6=0&rm6=0&mac6=");
                } else if (pos == 1) {
                    sb.append("&mount=1&enable=1&name5=storage&um5=80&rm5=80&mac5=" + storageSetting.macAddress + "&name6=upload&um6=61726&rm6=61726&mac6=" + storageSetting.macAddress);
                }
            }
        }
        HttpResult hr = com.http.HttpClient.post(url, sb.toString());
        // Only status 0 goes on to parse the reply; any other status leaves ret false, and failure
        // is reported.
        if (hr.status == 0) {
            boolean success = true;
            String resp = hr.body;

            if (AppUtils.isLoginPage(resp)) {
                Activity activity = (Activity) storageSetting.getContext();
                Runnable run = new StorageAuthLostRunnable(this);
                activity.runOnUiThread(run);
                Intent itt = new Intent();
                itt.setAction("com.sydalia.webserver.auth.lost");
                storageSetting.getContext().sendBroadcast(itt);
                return;// authentication lost;
            }
            String rUser = AppUtils.extractXmlTagValue(resp,
                    "ruser");
            if (rUser == null) {
                HttpClient.handleUnexpectedResponse(this.storageSetting.getContext());
                return;
            }
            // Both the ruser and rpwd tags must read 1. On LTE, when mode fields were sent,
            // <mode>1</mode> must also be present.
            if (resp.indexOf("<ruser>1</ruser") != -1
                    && resp.indexOf("<rpwd>1</rpwd>") != -1) {
                if ((!AppUtils.isProdLte())
                        || !modeSent
                        || (resp.indexOf("<mode>1</mode>") != -1)) {
                    success = true;
                } else {
                    success = false;
                }

            } else {
                success = false;
            }
            // After a successful LTE save that involves type 0, either as the new position or as
            // the stored type, the same body is posted again with reboot=1 in place of reboot=0.
            // The reply to that post is ignored.
            if (success && AppUtils.isProdLte() && (curType == 0 || storageSetting.storageType.equals("0"))) {
                {
                    if (curType == 0 || storageSetting.storageType.equals("0")) {
                        HttpClient.post(url, sb.toString().replace("reboot=0", "reboot=1"));
                    }

                }


            }
            ret =  success;
        }
        Activity activity = (Activity) storageSetting.getContext();
        Runnable run = new StorageResultRunnable(this, ret);
        activity.runOnUiThread(run);

    }
}
