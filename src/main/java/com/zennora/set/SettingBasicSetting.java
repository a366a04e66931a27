/*
 * Builds the basic router settings page (Wi-Fi SSID, security mode, Wi-Fi key, login password and
 * network mode) and reads and writes it over HTTP on worker threads. The constructor lays out the
 * widgets and starts BasicFetchTask behind a wait dialog. applyLoadedSettings fills the widgets on
 * the UI thread through updateViews, which reads SettingCache, and starts BasicWifiKeyTask, whose
 * key reaches the page through onWifiKeyLoaded. validateAndApply compares the widgets with the
 * loaded baselines and checks lengths, then either starts BasicLoadRunnable directly or first
 * shows a reset warning. saveNetworkSettings posts the network form, while saveWifiSettings posts
 * the Wi-Fi form, updates SettingCache from a successful reply and posts the form again with the
 * restart flag.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.http.HttpClient;
import com.http.HttpResult;
import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgDialogInfoOly;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

/**
 * Basic setting page — uses Spinner for dropdowns.
 */

public class SettingBasicSetting extends WdgLinearLayout implements Updatable {
    public static String baseUrl = null;
    /**
     * The dial_mode text of the last network page read.
     */
    static String lastMessage;
    /**
     * Shared by every instance and overwritten by each constructor with the bold label width plus
     * 10 dp.
     */
    public static int labelWidth = 20;
    /**
     * Starting size in sp; the constructor replaces it with the fitted size, which the network
     * spinner adapter and, later, the security spinner adapter built in updateViews use.
     */
    int textSize = 15;

    EditText ssidEdit;
    Spinner securitySpinner;
    EditText wifiKeyEdit;
    /**
     * Parent row of wifiKeyEdit, so hiding it removes the key label, field and warning together
     * when the security mode is open.
     */
    View wifiKeyRow;
    EditText loginPasswordEdit;
    Spinner networkModeSpinner;
    /**
     * Each warning is the third child of its input row, found by index in the constructor;
     * validateAndApply shows it on a failed check and hides all three once every check passes.
     */
    TextView ssidWarning;
    TextView wifiKeyWarning;

    /**
     * Stays null until updateViews first sees a cached security mode, so the security spinner has
     * no adapter before the first successful read.
     */
    TextSpinnerAdapter securityAdapter;
    TextSpinnerAdapter networkModeAdapter;
    TextView loginPasswordWarning;


    /**
     * Baselines for the change check in validateAndApply; originalWifiKey is also what
     * onWifiKeyLoaded writes into the key field.
     */
    String originalWifiKey = null;
    /**
     * Set true only by setNeedRestart; it selects restart=1 in the second Wi-Fi post and stops
     * saveWifiSettings from logging out after a save.
     */
    boolean needRestart = false;
    /**
     * Spinner positions recorded by updateViews as the loaded state: security 0 is open and 1 is
     * secured, network 0 is auto, 1 is 4G and 2 is 3G.
     */
    int savedSecurityMode = 0;
    int savedNetMode;
    String originalLoginPassword = null;
    String originalSsid = null;

    /**
     * Network spinner position captured in validateAndApply and posted as net_mode.
     */
    int netMode;
    /**
     * Set to 1 when only the network mode changed; any nonzero value makes saveWifiSettings report
     * its result instead of logging out.
     */
    int netModeChanged = 0;
    /**
     * Mode read from the device; updateViews maps 1 and 2 to spinner positions 1 and 2 and any
     * other value to 0 (auto).
     */
    protected int currentNetMode;
    protected int dialMode;
    /**
     * Selects which of the three apnProfiles supplies the APN fields in saveNetworkSettings, so it
     * has to stay within 0 to 2.
     */
    protected int apnIndex;
    ApnEntry[] apnProfiles = new ApnEntry[3];
    /**
     * Network fields that saveNetworkSettings posts as they stand, next to the network mode taken
     * from the spinner.
     */
    String upnp;
    String ping;
    String wanAccess;
    String dnsMode;
    String primaryDns;
    String secondaryDns;
    String ipMode;

    public SettingBasicSetting(Context context) {
        super(context);
        // The sample string stands for the longest row on the page; the fitted size feeds the
        // label measurement below and the spinner adapters.
        textSize = com.sydalia.ui.common.ViewFactory.fitTextSizeInWidth(getContext(), textSize,

                AppUtils.dpToPx(
                        getContext(),
                        25.0f),
                " Login Password:  Sampletel-M25X1H-XXXX ");


        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(AppUtils.spToPx(getContext(), textSize));

        // Label column width is the bold width of the longest label at the fitted size plus 10 dp,
        // and the added 0.5f makes the int cast round to nearest.
        labelWidth = (int)(paint.measureText("Login Password:")
                + AppUtils.dpToPx(getContext(), 10.0f)
                + 0.5f) ;

        AppUtils.dpToPx(getContext(), 10.0f);

        setOrientation(VERTICAL);

        ssidEdit = ViewFactory.addInputField(contentLayout, this.context.getString(R.string.quicksetting_wifissid), 32, false);

        securitySpinner = ViewFactory.addSpinner(contentLayout, this.context.getString(R.string.quicksetting_securitymode));

        wifiKeyEdit = ViewFactory.addInputField(contentLayout, this.context.getString(R.string.quicksetting_wifikey), 32, true);
        wifiKeyRow = (View) wifiKeyEdit.getParent();

        loginPasswordEdit = ViewFactory.addInputField(contentLayout, this.context.getString(R.string.quicksetting_loginpassword), 32, true);

        // Relies on ViewFactory input rows holding their warning TextView at child index 2; a
        // different row layout breaks these casts.
        ssidWarning = (TextView) ((ViewGroup) ssidEdit.getParent()).getChildAt(2);
        wifiKeyWarning = (TextView) ((ViewGroup) wifiKeyEdit.getParent()).getChildAt(2);
        loginPasswordWarning = (TextView) ((ViewGroup) loginPasswordEdit.getParent()).getChildAt(2);

                networkModeSpinner = ViewFactory.addSpinner(contentLayout, this.context.getString(R.string.networksetting_networkmode));

        // The item order fixes the mapping used by updateViews and sent as net_mode: 0 auto, 1 4G,
        // 2 3G.
        ArrayList<String> items = new ArrayList<String>();
        items.add(getContext().getResources().getString(R.string.networksetting_connectmode_auto));
        items.add(getContext().getResources().getString(R.string.networksetting_4gmode));
        items.add(getContext().getResources().getString(R.string.networksetting_3gmode));

        networkModeAdapter = new TextSpinnerAdapter(items, textSize, getContext());

        networkModeSpinner.setAdapter(networkModeAdapter);
        networkModeSpinner.setOnItemSelectedListener(new BasicItemSelectedListener(this));


        ViewFactory.addButton(bottomLayout, 0, this.context.getString(R.string.apply)).setOnClickListener(new BasicSaveClickListener(this));

        contentLayout.setFocusable(true);
        contentLayout.setOnClickListener(new BasicFetchClickListener(this));

        Context waitContext = getContext();
        getContext().getString(R.string.please_wait);
        // The page reads run on a worker thread while the wait dialog is up, keeping network I/O
        // off the UI thread.
        DialogHelper.showWaitDialog(waitContext);
        new Thread(new BasicFetchTask(this)).start();
    }

    // "-" in the response marks an empty value
    static ApnEntry parseApnProfile(String xml) {
        ApnEntry profile = new ApnEntry();
        profile.name = AppUtils.extractTagValue(xml, "<apn_name>", "</apn_name>");
        profile.password = AppUtils.extractTagValue(xml, "<pwd>", "</pwd>");
        profile.user = AppUtils.extractTagValue(xml, "<user>", "</user>");
        String apn = AppUtils.extractTagValue(xml, "<apn_apn>", "</apn_apn>");
        if (apn != null) {
            profile.apn = apn;
            profile.number = AppUtils.extractTagValue(xml, "<number>", "</number>");
        }
        // A "-" from the device becomes an empty string, e.g. <user>-</user> gives user "" while
        // <user>abc</user> keeps "abc".
        if (profile.user.equals("-")) {
            profile.user = "";
        }
        if (profile.password.equals("-")) {
            profile.password = "";
        }
        if (profile.apn.equals("-")) {
            profile.apn = "";
        }
        if (profile.number.equals("-")) {
            profile.number = "";
        }
        return profile;
    }

    static void hideKeyboard(SettingBasicSetting setting) {
        ViewUtils.hideKeyboard(setting.contentLayout, setting.ssidEdit, setting.wifiKeyEdit, setting.loginPasswordEdit);
    }

    /**
     * Broadcasts the same auth-lost action that saveWifiSettings sends when its reply is a login
     * page.
     */
    static void notifyAuthLost(SettingBasicSetting setting) {
        Intent intent = new Intent();
        intent.setAction("com.sydalia.webserver.auth.lost");
        setting.getContext().sendBroadcast(intent);
    }

    static void startApplyThread(SettingBasicSetting setting) {
        new Thread(new BasicWifiKeyTask(setting)).start();
    }

    /**
     * Called on the fetch thread once the pages are read: the widgets are filled on the UI thread,
     * and the Wi-Fi key, which the basic page does not carry, is fetched next.
     */
    static void applyLoadedSettings(SettingBasicSetting setting) {
        ((Activity) setting.getContext()).runOnUiThread(new BasicViewsRunnable(setting));
        startApplyThread(setting);
    }

    /**
     * Shows the Wi-Fi key that BasicWifiKeyTask read; it is also the baseline validateAndApply
     * compares against.
     */
    static void onWifiKeyLoaded(SettingBasicSetting setting) {
        setting.wifiKeyEdit.setText(setting.originalWifiKey);
    }

    static void updateViews(SettingBasicSetting setting) {
        // Each field is set only when SettingCache holds a value, so a partial read leaves the
        // other widgets as they were.
        if (SettingCache.ssid != null) {
            setting.ssidEdit.setText(SettingCache.ssid);
        }
        // savedNetMode is set alongside the selection, so validateAndApply treats an untouched
        // spinner as unchanged.
        if (setting.currentNetMode == 2) {
            setting.networkModeSpinner.setSelection(2, true);
            setting.savedNetMode = 2;
        } else if (setting.currentNetMode == 1) {
            setting.networkModeSpinner.setSelection(1, true);
            setting.savedNetMode = 1;
        } else {
            setting.networkModeSpinner.setSelection(0, true);
            setting.savedNetMode = 0;
        }
        // Runs once, as the adapter is created here; later calls skip it, so savedSecurityMode and
        // the key row visibility come from the first read. secMode "0" maps to open, any other
        // value to secured.
        if (setting.securityAdapter == null && SettingCache.secMode != null) {
            int security = SettingCache.secMode.equals("0") ? 0 : 1;
            ArrayList<String> items = new ArrayList<String>();
            items.add(setting.getContext().getResources().getString(R.string.quicksetting_securitymode_open));
            items.add(setting.getContext().getResources().getString(R.string.quicksetting_securitymode_secur));
            setting.securityAdapter = new TextSpinnerAdapter(items, setting.textSize, setting.getContext());
            setting.securitySpinner.setAdapter(setting.securityAdapter);
            setting.securitySpinner.setOnItemSelectedListener(new BasicModeSelectedListener(setting));
            if (security == 0) {
                setting.savedSecurityMode = 0;
                setting.securitySpinner.setSelection(0, true);
                // The key row is hidden in open mode, matching validateAndApply, which checks the
                // key length only when secured.
                setting.wifiKeyRow.setVisibility(View.GONE);
            } else {
                setting.savedSecurityMode = 1;
                setting.securitySpinner.setSelection(1, true);
                setting.wifiKeyRow.setVisibility(View.VISIBLE);
            }
        }
        if (SettingCache.wifiKey != null) {
            setting.wifiKeyEdit.setText(SettingCache.wifiKey);
        }
        if (SettingCache.loginPwd != null) {
            setting.loginPasswordEdit.setText(SettingCache.loginPwd);
        }
    }

    static boolean saveNetworkSettings(SettingBasicSetting setting) {
        // Joins base URL and path with one slash: "base" and "base/" both give
        // "base/wxml/set_net.xml".
        String url = MainActivity.getBaseUrl().endsWith("/")
                ? MainActivity.getBaseUrl() + "wxml/set_net.xml"
                : MainActivity.getBaseUrl() + "/wxml/set_net.xml";
        StringBuffer buffer = new StringBuffer();
        HttpClient.appendFirstParam(buffer, "dial_mode", String.valueOf(setting.dialMode));
        HttpClient.appendParam(buffer, "net_mode", String.valueOf(setting.netMode));
        HttpClient.appendParam(buffer, "apn_index", String.valueOf(setting.apnIndex));
        // All five APN fields come from the profile at apnIndex; an index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        HttpClient.appendParam(buffer, "apn_name", setting.apnProfiles[setting.apnIndex].name);
        HttpClient.appendParam(buffer, "user", setting.apnProfiles[setting.apnIndex].user);
        HttpClient.appendParam(buffer, "pwd", setting.apnProfiles[setting.apnIndex].password);
        HttpClient.appendParam(buffer, "apn", setting.apnProfiles[setting.apnIndex].apn);
        HttpClient.appendParam(buffer, "number", setting.apnProfiles[setting.apnIndex].number);
        HttpClient.appendParam(buffer, "upnp", setting.upnp);
        HttpClient.appendParam(buffer, "ping", setting.ping);
        HttpClient.appendParam(buffer, "wan_access", setting.wanAccess);
        HttpClient.appendParam(buffer, "dns_mode", setting.dnsMode);
        HttpClient.appendParam(buffer, "pri_dns", setting.primaryDns);
        HttpClient.appendParam(buffer, "sec_dns", setting.secondaryDns);
        HttpClient.appendParam(buffer, "ip_mode", setting.ipMode);
        Log.v("ADDC", "\u53d1\u9001:  " + buffer.length());
        HttpResult response = HttpClient.post(url, buffer.toString());
        boolean success;
        // Success depends only on a transport code of 0; the reply body is not inspected.
        if (response.code == 0) {
            String body = response.body;
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    static void saveWifiSettings(SettingBasicSetting setting) {
        String url;
        if (MainActivity.getBaseUrl().endsWith("/")) {
            url = MainActivity.getBaseUrl() + "wxml/setting_basic.xml";
        } else {
            url = MainActivity.getBaseUrl() + "/wxml/setting_basic.xml";
        }
        StringBuffer buffer = new StringBuffer();
        HttpClient.appendFirstParam(buffer, "ssid", AppUtils.escapeUrlParam(setting.ssidEdit.getText().toString()));
        String encType;
        String wpa;
        // Position 0 sends enc_type and wpa as 0/0; going secured from a cache of 0/0 sends 4/3;
        // otherwise the cached pair is resent, so this method never picks a different secured
        // sub-mode.
        if (setting.securitySpinner.getSelectedItemPosition() == 0) {
            encType = "0";
            wpa = "0";
        } else if (SettingCache.secMode.equals("0") && SettingCache.encType.equals("0")) {
            encType = "4";
            wpa = "3";
        } else {
            encType = SettingCache.secMode;
            wpa = SettingCache.encType;
        }
        Log.v("ADDC", "enc_s->" + encType);
        Log.v("ADDC", "wpa_s->" + wpa);
        HttpClient.appendParam(buffer, "enc_type", encType);
        HttpClient.appendParam(buffer, "wpa", wpa);
        HttpClient.appendParam(buffer, "key", AppUtils.escapeUrlParam(setting.wifiKeyEdit.getText().toString()));
        HttpClient.appendParam(buffer, "password", AppUtils.escapeUrlParam(setting.loginPasswordEdit.getText().toString()));
        // The first post always uses restart=0; its reply reports which fields the device
        // accepted.
        HttpClient.appendParam(buffer, "restart", "0");
        HttpResult response = HttpClient.post(url, buffer.toString());
        int result;
        if (response.code == 0) {
            String body = response.body;
            // A reply with no ssid tag is treated as auth lost when AppUtils.isLoginPage
            // matches, otherwise as a generic error. Both paths return before the second post.
            String ssidResult = AppUtils.extractTagValue(body, "<ssid>", "</ssid>");
            if (ssidResult == null) {
                if (AppUtils.isLoginPage(body)) {
                    ((Activity) setting.getContext()).runOnUiThread(new BasicAuthLostRunnable(setting));
                    Intent intent = new Intent();
                    intent.setAction("com.sydalia.webserver.auth.lost");
                    setting.getContext().sendBroadcast(intent);
                    return;
                }
                HttpClient.showError(setting.getContext());
                return;
            }
            try {
                // A positive number in the ssid tag marks the SSID accepted and updates the cache;
                // a non-numeric value is logged and ignored.
                if (Integer.valueOf(ssidResult).intValue() > 0) {
                    SettingCache.ssid = setting.ssidEdit.getText().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each field the reply flags with 1 copies the sent value into SettingCache, so the
            // next updateViews shows what the device accepted.
            if (body.indexOf("<sec_mode>1</sec_mode>") != -1) {
                SettingCache.secMode = encType;
                SettingCache.encType = wpa;
            }
            if (body.indexOf("<key>1</key>") != -1) {
                SettingCache.wifiKey = setting.wifiKeyEdit.getText().toString();
            }
            if (body.indexOf("<login_pwd>1</login_pwd>") != -1) {
                SettingCache.loginPwd = setting.loginPasswordEdit.getText().toString();
            }
            // send the settings again with the restart flag
            StringBuffer confirmBuffer = new StringBuffer();
            HttpClient.appendFirstParam(confirmBuffer, "ssid", AppUtils.escapeUrlParam(setting.ssidEdit.getText().toString()));
            HttpClient.appendParam(confirmBuffer, "enc_type", encType);
            HttpClient.appendParam(confirmBuffer, "wpa", wpa);
            HttpClient.appendParam(confirmBuffer, "key", AppUtils.escapeUrlParam(setting.wifiKeyEdit.getText().toString()));
            HttpClient.appendParam(confirmBuffer, "password", AppUtils.escapeUrlParam(setting.loginPasswordEdit.getText().toString()));
            // restart is 1 only after setNeedRestart; the reply to this second post is not
            // checked, and result becomes 1 either way.
            if (setting.needRestart) {
                HttpClient.appendParam(confirmBuffer, "restart", "1");
            } else {
                HttpClient.appendParam(confirmBuffer, "restart", "0");
            }
            HttpClient.post(url, confirmBuffer.toString());
            result = 1;
        } else {
            HttpClient.showError(setting.getContext());
            result = 0;
        }
        // A successful save with no restart and no network-mode change ends the session: a
        // <logout>1</logout> reply triggers the fail.get.data broadcast and BasicLogoutRunnable.
        // Every other case reports result, 1 or 0, through BasicResultRunnable.
        if (!setting.needRestart && result == 1 && setting.netModeChanged == 0) {
            HttpResult logoutResponse = HttpClient.post(MainActivity.getBaseUrl() + "wxml/login_exit.xml", new String());
            if (logoutResponse.code == 0 && logoutResponse.body.contains("<logout>1</logout>")) {
                Intent intent = new Intent();
                intent.setAction("com.sydalia.fail.get.data");
                setting.getContext().sendBroadcast(intent);
                ((Activity) setting.getContext()).runOnUiThread(new BasicLogoutRunnable(setting));
            }
        } else {
            ((Activity) setting.getContext()).runOnUiThread(new BasicResultRunnable(setting, result));
        }
    }

    /**
     * The only place in this class that sets needRestart to true; validateAndApply resets it to
     * false before each direct save.
     */
    static void setNeedRestart(SettingBasicSetting setting) {
        setting.needRestart = true;
    }

    @Override
    public final void init() {
    }

    /**
     * Shows the wait dialog and runs BasicLoadRunnable on a new thread; every direct save path in
     * validateAndApply ends here.
     */
    public final void saveSettings() {
        Context waitContext = getContext();
        getContext().getString(R.string.please_wait);
        DialogHelper.showWaitDialog(waitContext);
        new Thread(new BasicLoadRunnable(this)).start();
    }

    /**
     * Branches on what differs from the loaded baselines: nothing, only the network mode, or
     * anything else. Example: changing just the network spinner from auto to 4G skips the length
     * checks and sets netModeChanged, so no logout follows the save.
     */
    public final void validateAndApply(){
        String newSsid = ssidEdit.getText().toString();
        String newWiFiKey = wifiKeyEdit.getText().toString();
        int securitySelGroup = securitySpinner.getSelectedItemPosition();
        netMode = networkModeSpinner.getSelectedItemPosition();
        String newLoginPassword = loginPasswordEdit.getText().toString();
        // nothing changed
        if(newSsid.equals(originalSsid) && newWiFiKey.equals(originalWifiKey) && securitySelGroup == savedSecurityMode && netMode == savedNetMode && newLoginPassword.equals(originalLoginPassword)
                    ){
            Toast.makeText(getContext(), context.getString(R.string.w_nothingchanged), Toast.LENGTH_SHORT).show();
        }
        // only network mode changed
        else if(newSsid.equals(originalSsid) && newWiFiKey.equals(originalWifiKey) && securitySelGroup == savedSecurityMode && netMode != savedNetMode && newLoginPassword.equals(originalLoginPassword)
                ){
            netModeChanged = 1;
            needRestart = false;
            saveSettings();
        }
        // other changed
        else{// length warning
            // Every check runs before the early return, so all failing fields show their warnings
            // at once.
            boolean validate = true;
            if(securitySelGroup == 1){
                int wifiKeyLength = newWiFiKey.length();
                // secMode "1" takes the 5-or-13 character rule with the WEP warning text; any
                // other secured mode needs at least 8. Example: a 10-character key fails the first
                // rule but passes the second.
                if(SettingCache.secMode.equals("1") )
                {
                    if(wifiKeyLength == 5 || wifiKeyLength == 13){
                        //  ok
                    }
                    else{
                        validate = false;
                        wifiKeyWarning.setVisibility(View.VISIBLE);
                        wifiKeyWarning.setText(context.getString(R.string.wep_wordslengthlimite));
                    }
                }
                else{

                    if(wifiKeyLength < 8){
                        validate = false;
                        wifiKeyWarning.setVisibility(View.VISIBLE);
                        wifiKeyWarning.setText(context.getString(R.string.quicksetting_wifikey_lengthwarning2));
                    }
                    else{
                        // ok
                    }
                }
            }
            int ssidLength = newSsid.length();
            // An SSID under 4 characters or a login password under 5 fails whatever the security
            // mode is.
            if(ssidLength < 4){
                validate = false;
                ssidWarning.setVisibility(View.VISIBLE);
                ssidWarning.setText(context.getString(R.string.quicksetting_wifissid_lengthwarning));
            }
            int loginPasswordLength = newLoginPassword.length();
            if(loginPasswordLength  < 5){
                validate = false;
                loginPasswordWarning.setVisibility(View.VISIBLE);
                loginPasswordWarning.setText(context.getString(R.string.quicksetting_loginpassword_lengthwarning));
            }
            if(!validate){
                return;
            }

            ssidWarning.setVisibility(View.INVISIBLE);
            wifiKeyWarning.setVisibility(View.INVISIBLE);
            loginPasswordWarning.setVisibility(View.INVISIBLE);
            // ssid and security mode unchanged
            if(newSsid.equals(originalSsid) &&  securitySelGroup == savedSecurityMode){

                if(securitySelGroup == 1){
                    if(newWiFiKey.equals(originalWifiKey)){
                        needRestart = false;
                        saveSettings();
                    }
                    else{
                        showResetWarning();
                    }
                }
                else{
                    needRestart = false;
                    saveSettings();
                }
            }
            // ssid or security mode changed
            else{
                showResetWarning();
            }

        }
    }

    /**
     * Asks for confirmation before a change that resets the Wi-Fi; the dialog's buttons report to
     * BasicDialogCallback, which holds this page.
     */
    private void showResetWarning(){
        WdgDialogInfoOly dialog = new WdgDialogInfoOly(context);
        dialog.setMessage2(context.getString(R.string.quicksetting_resetwarning));
        dialog.showCancel();
        dialog.setListeners(new BasicDialogCallback(this));
        dialog.show();
    }

}
