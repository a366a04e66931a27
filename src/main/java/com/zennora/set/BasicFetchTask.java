/*
 * Loads the basic settings form from two router pages: mark_set_basic.w.xml at the router IP
 * supplies the SSID, security mode and login password, and mark_set_net.w.xml under the base URL
 * supplies dial, net and IP modes, APN profiles, DNS and WAN options. Parsed values go into the
 * static SettingCache fields and the owner's fields, then applyLoadedSettings pushes them to the
 * screen. Both requests are sent before either reply is read. The outcome is reported by posting
 * BasicFetchDoneRunnable or BasicFetchFailRunnable to the UI thread, or by a broadcast when the
 * first page lacks the expected tags.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.RouterConfig;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class BasicFetchTask implements Runnable {

    final SettingBasicSetting owner;

    BasicFetchTask(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // The first URL is built from the router IP with an explicit http scheme, while the
            // second is appended straight to MainActivity's base URL.
            String wanp1 = "http://" + RouterConfig.getIp() + "/mark_set_basic.w.xml";
            HttpGet httpGet = AppUtils.createHttpGet(wanp1);
            DefaultHttpClient httpClient = AppUtils.createDefaultHttpClient();

            HttpResponse response1 = httpClient.execute(httpGet);
            int ret1 = response1.getStatusLine().getStatusCode();

            String wanp2 = MainActivity.getBaseUrl() + "mark_set_net.w.xml";
            HttpGet httpGet2 = AppUtils.createHttpGet(wanp2);
            // The first reply is still unread, so the second page goes through a new client.
            httpClient = AppUtils.createDefaultHttpClient();

            HttpResponse response2 = httpClient.execute(httpGet2);
            int ret2 = response2.getStatusLine().getStatusCode();

            Log.v("ADDC", "ret1的值：" + ret2);

            // When the first status is not 200, the fetch is reported as failed.
            if (ret1 == HttpStatus.SC_OK) {
                // The body is decoded with the entity's declared charset or the library default,
                // unlike the admin tasks, which force UTF-8.
                String body = EntityUtils.toString(response1.getEntity());

                // notifyAuthLost does not end this run. The tag check below decides which
                // broadcast follows.
                if (AppUtils.isLoginPage(body)) {
                    SettingBasicSetting.notifyAuthLost(owner);
                }

                // All four tags must be present for the load to count; a body missing any of them
                // sets ret0 to 0. The wifikey tag is only checked here and its value is not read
                // in this method.
                boolean hasSsid = body.indexOf("<ssid>") != -1;
                boolean hasSecMode = body.indexOf("<sec_mode>") != -1;
                boolean hasWifiKey = body.indexOf("<wifikey>") != -1;
                boolean hasLoginPwd = body.indexOf("<loginpwd>") != -1;

                // 1 means the first page parsed; only 0 leads to the broadcast branch below.
                int ret0 = 1;
                if (hasSsid && hasSecMode && hasWifiKey && hasLoginPwd) {
                    SettingCache.ssid = AppUtils.extractTagValue(body, "<ssid>", "</ssid>");
                    String secModeRaw = AppUtils.extractTagValue(body, "<sec_mode>", "</sec_mode>");
                    // secModeRaw must hold at least three characters: the first is the security
                    // mode and the third the encryption type, so "4,2" gives secMode "4" and
                    // encType "2"; a shorter value throws and ends in BasicFetchFailRunnable.
                    SettingCache.secMode = secModeRaw.substring(0, 1);
                    SettingCache.encType = secModeRaw.substring(2, 3);
                    SettingCache.loginPwd = AppUtils.extractTagValue(body, "<loginpwd>", "</loginpwd>");

                    // The owner keeps its own copies of the loaded login password and SSID next to
                    // the cached ones.
                    owner.originalLoginPassword = SettingCache.loginPwd;
                    owner.originalSsid = SettingCache.ssid;

                    // A non-200 second page is skipped without notice; the network fields keep
                    // their previous values and applyLoadedSettings still runs.
                    if (ret2 == HttpStatus.SC_OK) {
                        String wan = EntityUtils.toString(response2.getEntity());
                        // extractBetween reads from a ContextHolder whose name field carries the
                        // page text, while extractTagValue takes the string directly.
                        ContextHolder holder = new ContextHolder();
                        holder.name = wan;
                        SettingBasicSetting.lastMessage = AppUtils.extractBetween(holder, "<dial_mode>",
                                "</dial_mode>");
                        String connect = AppUtils.extractBetween(holder, "<mode>", "</mode>");
                        Log.v("ADDC", "connectMode：" + SettingBasicSetting.lastMessage);

                        owner.ipMode = AppUtils.extractBetween(holder, "<ip_mode>", "</ip_mode>");
                        Log.v("ADDC", "mIpMode打印值为：" + owner.ipMode);

                        String active = AppUtils.extractBetween(holder, "<apn_active>", "</apn_active>");
                        // Integer.valueOf throws NumberFormatException for a null or non-numeric
                        // value, which the outer catch turns into BasicFetchFailRunnable.
                        owner.currentNetMode = Integer.valueOf(connect);
                        owner.dialMode = Integer.valueOf(SettingBasicSetting.lastMessage);
                        owner.apnIndex = Integer.valueOf(active);

                        String str = AppUtils.extractBetween(holder, "<apn>", "</apn>");
                        // Three APN slots are filled by three identical extractBetween calls on
                        // the same holder; slot 0 keeps its parsed name, while slots 1 and 2
                        // replace a "-" name with "APN 1" and "APN 2".
                        owner.apnProfiles[0] = SettingBasicSetting.parseApnProfile(str);

                        String str1 = AppUtils.extractBetween(holder, "<apn>", "</apn>");
                        owner.apnProfiles[1] = SettingBasicSetting.parseApnProfile(str1);
                        if (owner.apnProfiles[1].name.equals("-")) {
                            owner.apnProfiles[1].name = "APN 1";
                        }

                        String str2 = AppUtils.extractBetween(holder, "<apn>", "</apn>");
                        owner.apnProfiles[2] = SettingBasicSetting.parseApnProfile(str2);
                        if (owner.apnProfiles[2].name.equals("-")) {
                            owner.apnProfiles[2].name = "APN 2";
                        }

                        owner.dnsMode = AppUtils.extractBetween(holder, "<dns_mode>", "</dns_mode>");
                        owner.primaryDns = AppUtils.extractBetween(holder, "<dns1>", "</dns1>");
                        owner.secondaryDns = AppUtils.extractBetween(holder, "<dns2>", "</dns2>");

                        if (owner.primaryDns == null) {
                            owner.primaryDns = "";
                        }
                        if (owner.secondaryDns == null) {
                            owner.secondaryDns = "";
                        }
                        if (owner.primaryDns.equals("0") || owner.primaryDns.equals("-")) {
                            owner.primaryDns = "";
                        }
                        if (owner.secondaryDns.equals("0") || owner.secondaryDns.equals("-")) {
                            owner.secondaryDns = "";
                        }

                        // These three are stored as raw tag text with no normalization.
                        owner.upnp = AppUtils.extractBetween(holder, "<upnp>", "</upnp>");
                        owner.ping = AppUtils.extractBetween(holder, "<ping>", "</ping>");
                        owner.wanAccess = AppUtils.extractBetween(holder, "<wan_access>", "</wan_access>");
                    }

                    // Runs whenever the four tags were found, even if the second page failed.
                    SettingBasicSetting.applyLoadedSettings(owner);
                } else {
                    ret0 = 0;
                }

                // With ret0 at 0 the first page is checked again: a login page sends the auth-lost
                // broadcast, anything else the fail-get-data broadcast, and no UI runnable is
                // posted on this path.
                if (ret0 == 0) {
                    if (AppUtils.isLoginPage(body)) {
                        Intent intent = new Intent();
                        intent.setAction("com.sydalia.webserver.auth.lost");
                        owner.getContext().sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.sydalia.fail.get.data");
                        owner.getContext().sendBroadcast(intent);
                    }
                } else {
                    // Waits half a second before posting the runnable that closes the dialogs.
                    Thread.sleep(500);
                    ((Activity) owner.getContext()).runOnUiThread(
                            new BasicFetchDoneRunnable(this));
                }
            } else {
                ((Activity) owner.getContext()).runOnUiThread(
                        new BasicFetchFailRunnable(this));
            }
        } catch (Exception e) {
            // Any exception, such as a short sec_mode or a non-numeric mode, ends in the fail
            // runnable.
            e.printStackTrace();
            ((Activity) owner.getContext()).runOnUiThread(
                    new BasicFetchFailRunnable(this));
        }
    }
}
