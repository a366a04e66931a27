/*
 * Worker-thread job that loads the current Wi-Fi settings with a GET to a product-specific XML
 * page. It copies the parsed values into static SettingCache fields and hands the rest to the
 * screen. A reply is usable only if it holds the ssid, ch, brd and key tags. In that case
 * WifiInfoApplyRunnable fills the screen, and after a half-second pause WifiFetchDoneRunnable
 * closes the dialogs. An unusable 200 reply sends the auth.lost broadcast for a login page and
 * fail.get.data otherwise.
 */
package style2;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.SettingCache;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class WifiFetchTask implements Runnable {
    final SettingWifiSetting wifiSetting;

    WifiFetchTask(SettingWifiSetting settingWifiSetting) {
        this.wifiSetting = settingWifiSetting;
    }

    @Override
    public void run() {
        try {
            // url stays null when neither product check matches.
            String url = null;
            if (AppUtils.isProd6600()) {
                url = MainActivity.getBaseUrl() + "mark_set_wifi.xml";
            } else if (AppUtils.isProdLte()) {
                url = MainActivity.getBaseUrl() + "mark_set_wifi.w.xml";
            }
            HttpGet get = AppUtils.createHttpGet(url);
            HttpClient client = AppUtils.createDefaultHttpClient();
            HttpResponse resp = client.execute(get);
            // Any non-200 status closes the dialogs and broadcasts fail.get.data.
            if (resp.getStatusLine().getStatusCode() == 200) {
                // No charset is passed, so EntityUtils uses the charset the entity declares or its
                // own default.
                String data = EntityUtils.toString(resp.getEntity());
                boolean valid = false;
                if (data.indexOf("<ssid>") != -1 && data.indexOf("<ch>") != -1
                        && data.indexOf("<brd>") != -1
                        && data.indexOf("<key>") != -1
                        && data.indexOf("<ch>") != -1) {
                    valid = true;
                    String ssid = AppUtils.extractTagValue(
                            data, "<ssid>", "</ssid>");
                    SettingCache.ssid = ssid;
                    // enc_type is read by position: the first character becomes secMode and the
                    // third becomes encType, so for "1_4" they are "1" and "4". A value shorter
                    // than three characters makes substring throw, and the catch reports the fetch
                    // as failed.
                    String tmp = AppUtils.extractTagValue(
                            data, "<enc_type>", "</enc_type>");
                    String secMode = tmp.substring(0, 1);
                    SettingCache.secMode = secMode;
                    String encType = tmp.substring(2, 3);
                    SettingCache.encType = encType;
                    tmp = AppUtils.extractTagValue(
                            data, "<key>", "</key>");
                    String key = tmp;
                    SettingCache.wifiKey = key;
                    String broadcast = AppUtils.extractTagValue(
                            data, "<brd>", "</brd>");
                    SettingCache.broadcast = broadcast;
                    String channel = AppUtils.extractTagValue(
                            data, "<ch>", "</ch>");
                    SettingCache.channel = channel;
                    // ind, mode, max and save are not written to SettingCache; they travel only in
                    // the WifiInfoApplyRunnable posted next.
                    String ind = AppUtils.extractTagValue(
                            data, "<ind>", "</ind>");
                    String wlanMode = AppUtils.extractTagValue(
                            data, "<mode>", "</mode>");
                    String maxUser = AppUtils.extractTagValue(
                            data, "<max>", "</max>");
                    String aliveTime = AppUtils.extractTagValue(
                            data, "<save>", "</save>");
                    Activity act = (Activity) this.wifiSetting.getContext();
                    Runnable run = new WifiInfoApplyRunnable(this, ind, wlanMode,
                            maxUser, aliveTime);
                    act.runOnUiThread(run);
                } else {
                    valid = false;
                }
                if (valid) {
                    // The sleep runs on this worker thread after the apply runnable is queued, so
                    // the dialogs are dismissed at least 500 ms later.
                    Thread.sleep(500L);
                    Activity activity = (Activity) this.wifiSetting.getContext();
                    Runnable re2 = new WifiFetchDoneRunnable(this);
                    activity.runOnUiThread(re2);
                } else {
                    // This path posts no runnable to dismiss the dialogs; it only sends a
                    // broadcast.
                    if (AppUtils.isLoginPage(data)) {
                        Intent itt3 = new Intent();
                        itt3.setAction("com.sydalia.webserver.auth.lost");
                        wifiSetting.getContext().sendBroadcast(itt3);
                    } else {
                        Intent itt = new Intent();
                        itt.setAction("com.sydalia.fail.get.data");
                        wifiSetting.getContext().sendBroadcast(itt);
                    }
                }
            } else {
                Activity activity3 = (Activity) this.wifiSetting.getContext();
                activity3.runOnUiThread(new WifiFetchFailedRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Activity activity2 = (Activity) this.wifiSetting.getContext();
            Runnable run2 = new WifiFetchFailedRunnable(this);
            activity2.runOnUiThread(run2);
        }
    }
}
