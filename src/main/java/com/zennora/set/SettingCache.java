/*
 * Process-wide static cache of router settings. Each loader method fetches one mark_set_*.w.xml
 * page from RouterConfig.getIp() and copies tagged values into the static fields. startPolling and
 * stopPolling manage a single worker thread that runs BasicInitRunnable, and stopPolling
 * interrupts that worker and blocks until it ends. The fields are plain statics with no
 * synchronization between the thread that writes them and any reader, and clear resets the setting
 * values to null.
 */
package com.zennora.set;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.ContextHolder;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public final class SettingCache {
    /**
     * startPolling skips starting a thread while this one is alive, and stopPolling sets it to
     * null once the thread has ended.
     */
    public static Thread worker = null;
    public static String ssid;
    /**
     * secMode and encType hold the first and third characters of the sec_mode or enc_type value.
     */
    public static String secMode;
    public static String encType;
    public static String wifiKey;
    public static String loginPwd;
    public static String channel;
    public static String broadcast;
    public static String reportSms;
    public static String deleteSms;
    /**
     * rloginUsername and rloginPwd are filled only from the SD settings page.
     */
    public static String rloginUsername;
    public static String rloginPwd;
    public static String userCount;
    /**
     * users and macAddresses are raw ArrayLists from the MAC page; users is built by
     * UserEntry.parseUserList.
     */
    public static ArrayList users;
    public static String mode;
    public static ArrayList macAddresses;
    public static String spare1;
    public static String spare2;
    public static String spare3;

    public static void startPolling() {
        // A finished worker is replaced, while a live one is kept, so repeated calls do not start
        // a second thread.
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(new BasicInitRunnable());
            worker.start();
        }
    }

    public static boolean isStatusOk(String statusValue) {
        if (statusValue == null) {
            return false;
        }
        // Only the low four bits count: a parsed value of 18 gives 2 and passes, while 16 gives 0
        // and fails.
        int status = AppUtils.parseIntOrDefault(statusValue, 0) & 15;
        return status >= 2;
    }

    /**
     * Nulls every setting value but leaves worker and spare1 to spare3 untouched, so clearing does
     * not stop polling.
     */
    public static void clear() {
        ssid = null;
        secMode = null;
        encType = null;
        wifiKey = null;
        loginPwd = null;
        channel = null;
        broadcast = null;
        reportSms = null;
        deleteSms = null;
        rloginUsername = null;
        rloginPwd = null;
        userCount = null;
        users = null;
        mode = null;
        macAddresses = null;
    }

    public static void stopPolling() {
        if (worker != null) {
            // The loaders check the interrupt only between attempts, so join can keep the caller
            // waiting until a request in flight returns or fails.
            worker.interrupt();
            try {
                worker.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so that the next startPolling creates a fresh thread.
            worker = null;
        }
    }

    // Each loader retries until a response arrives or the thread is interrupted.
    static void loadBasicSettings() {
        // done becomes true only on a 200 reply; a non-200 status or an exception thrown before it
        // is set starts another attempt at once, with no pause.
        boolean done = false;
        while (!done) {
            HttpClient httpClient = null;
            try {
                HttpGet httpGet = AppUtils.createHttpGet
                      ("http://" + RouterConfig.getIp() + "/mark_set_basic.w.xml");
                httpClient = AppUtils.createDefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    done = true;
                    String html = EntityUtils.toString(httpResponse.getEntity());
                    // All four tags must appear; otherwise the fields keep their previous values.
                    if (html.indexOf("<ssid>") != -1 && html.indexOf("<sec_mode>") != -1
                          && html.indexOf("<wifikey>") != -1 && html.indexOf("<loginpwd>") != -1) {
                        ssid = AppUtils.extractTagValue(html, "<ssid>", "</ssid>");
                        String secModeValue = AppUtils.extractTagValue(html, "<sec_mode>", "</sec_mode>");
                        // done is already true here, so if the value has fewer than three
                        // characters the substring throws, the catch logs it, and the loop still
                        // exits with the remaining fields unchanged.
                        secMode = secModeValue.substring(0, 1);
                        encType = secModeValue.substring(2, 3);
                        wifiKey = AppUtils.extractTagValue(html, "<wifikey>", "</wifikey>");
                        loginPwd = AppUtils.extractTagValue(html, "<loginpwd>", "</loginpwd>");
                    }
                    done = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpClient != null) {
                    // Each attempt creates its own client and shuts it down, on failures as well
                    // as successes.
                    httpClient.getConnectionManager().shutdown();
                }
            }
            // Checked after every attempt, so an interrupt during a request takes effect only once
            // that request returns or fails.
            if (done || Thread.currentThread().isInterrupted()) {
                break;
            }
        }
    }

    /**
     * Same retry pattern as loadBasicSettings, for the Wi-Fi page; it also writes ssid, secMode,
     * encType and wifiKey, so whichever of the two loaders runs last sets those shared fields.
     */
    static void loadWifiSettings() {
        boolean done = false;
        while (!done) {
            HttpClient httpClient = null;
            try {
                HttpGet httpGet = AppUtils.createHttpGet
                      ("http://" + RouterConfig.getIp() + "/mark_set_wifi.w.xml");
                httpClient = AppUtils.createDefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    done = true;
                    String html = EntityUtils.toString(httpResponse.getEntity());
                    // The gate checks ssid, ch, brd and key; enc_type is read without a check of
                    // its own.
                    if (html.indexOf("<ssid>") != -1 && html.indexOf("<ch>") != -1
                          && html.indexOf("<brd>") != -1 && html.indexOf("<key>") != -1
                          && html.indexOf("<ch>") != -1) {
                        ssid = AppUtils.extractTagValue(html, "<ssid>", "</ssid>");
                        String encTypeValue = AppUtils.extractTagValue(html, "<enc_type>", "</enc_type>");
                        // The first character becomes secMode and the third becomes encType, the
                        // same split as the sec_mode value.
                        secMode = encTypeValue.substring(0, 1);
                        encType = encTypeValue.substring(2, 3);
                        wifiKey = AppUtils.extractTagValue(html, "<key>", "</key>");
                        broadcast = AppUtils.extractTagValue(html, "<brd>", "</brd>");
                        channel = AppUtils.extractTagValue(html, "<ch>", "</ch>");
                    }
                    done = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            if (done || Thread.currentThread().isInterrupted()) {
                break;
            }
        }
    }

    /**
     * Fetches the SMS page; any 200 reply ends the loop, and reportSms and deleteSms change only
     * when both the report and del tags are present.
     */
    static void loadSmsSettings() {
        boolean done = false;
        while (!done) {
            HttpClient httpClient = null;
            try {
                HttpGet httpGet = AppUtils.createHttpGet
                      ("http://" + RouterConfig.getIp() + "/mark_set_sms.w.xml");
                httpClient = AppUtils.createDefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    done = true;
                    String html = EntityUtils.toString(httpResponse.getEntity());
                    if (html.indexOf("<report>") != -1 && html.indexOf("<del>") != -1) {
                        reportSms = AppUtils.extractTagValue(html, "<report>", "</report>");
                        deleteSms = AppUtils.extractTagValue(html, "<del>", "</del>");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            if (done || Thread.currentThread().isInterrupted()) {
                break;
            }
        }
    }

    /**
     * Fetches the SD page; any 200 reply ends the loop, and rloginUsername and rloginPwd change
     * only when both tags are present.
     */
    static void loadSdSettings() {
        boolean done = false;
        while (!done) {
            HttpClient httpClient = null;
            try {
                HttpGet httpGet = AppUtils.createHttpGet
                      ("http://" + RouterConfig.getIp() + "/mark_set_sd.w.xml");
                httpClient = AppUtils.createDefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    done = true;
                    String html = EntityUtils.toString(httpResponse.getEntity());
                    if (html.indexOf("<rlogin_username>") != -1 && html.indexOf("<rlogin_pwd>") != -1) {
                        rloginUsername = AppUtils.extractTagValue(html, "<rlogin_username>", "</rlogin_username>");
                        rloginPwd = AppUtils.extractTagValue(html, "<rlogin_pwd>", "</rlogin_pwd>");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            if (done || Thread.currentThread().isInterrupted()) {
                break;
            }
        }
    }

    /**
     * Fetches the MAC page and fills userCount, users, mode and the MAC address list, but only
     * when all three gate strings appear.
     */
    static void loadMacSettings() {
        boolean done = false;
        while (!done) {
            HttpClient httpClient = null;
            try {
                HttpGet httpGet = AppUtils.createHttpGet
                      ("http://" + RouterConfig.getIp() + "/mark_set_mac.w.xml");
                httpClient = AppUtils.createDefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    done = true;
                    String html = EntityUtils.toString(httpResponse.getEntity());
                    // The gate looks for mac_addr as plain text, so either the opening or the
                    // closing tag satisfies it.
                    if (html.indexOf("<user_cnt>") != -1 && html.indexOf("mac_addr") != -1
                          && html.indexOf("<mode>") != -1) {
                        userCount = AppUtils.extractTagValue(html, "<user_cnt>", "</user_cnt>");
                        users = UserEntry.parseUserList(html);
                        mode = AppUtils.extractTagValue(html, "<mode>", "</mode>");
                        // cursor.name holds the text to scan; extractBetween is called until it
                        // returns null, so each match has to advance the cursor for the loop to
                        // end.
                        ContextHolder cursor = new ContextHolder();
                        cursor.name = html;
                        // The list is replaced before any address is added, so the static field
                        // can be seen empty or partly filled while parsing runs.
                        macAddresses = new ArrayList<>();
                        new ArrayList<>();
                        // A local alias to the same list that macAddresses now refers to, so each
                        // address added through it shows up in the static field.
                        ArrayList addresses = macAddresses;
                        while (true) {
                            String mac = AppUtils.extractBetween(cursor, "<mac_addr>", "</mac_addr>");
                            if (mac == null) {
                                break;
                            }
                            addresses.add(mac);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            if (done || Thread.currentThread().isInterrupted()) {
                break;
            }
        }
    }
}
