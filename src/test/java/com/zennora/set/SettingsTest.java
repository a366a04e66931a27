package com.zennora.set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.View;

import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.RouterStub;

/** The router settings pages of com.zennora.set against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Screen {
    /** Opens a page from the settings list, as its row does. */
    static <T extends View> T page(int row, Class<T> type) {
        // Each call starts a new Preferencetest list and taps the row whose title matches the
        // string id. It then starts the Activity that row asked for, and loaded blocks until no
        // wait dialog is up before it returns the first view of the type under the page's decor
        // view.
        return loaded(open((PreferenceActivity) start(Preferencetest.class), row), type);
    }

    /** Opens a page from the advanced settings list. */
    static <T extends View> T advanced(int row, Class<T> type) {
        // The advanced list is itself an Activity, opened from the main list's setting_advance
        // row, so two rows are tapped before the page appears.
        PreferenceActivity high = (PreferenceActivity) open((PreferenceActivity) start(Preferencetest.class), R.string.setting_advance);
        return loaded(open(high, row), type);
    }

    /** Opens a page by intent, as the host (or a route outside this area) does. */
    static <T extends View> T content(MacroContent content, Class<T> type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class);
        // The page is chosen by the CONTENT extra holding the enum's ordinal, the same extra the
        // DHCP row's intent is checked for in the first test.
        i.putExtra("CONTENT", content.ordinal());
        return loaded(start(i), type);
    }

    /**
     * Checks list navigation and both ways the lists close. A RESULT_OK result carrying END?=true
     * finishes the advanced list, and the com.sydalia.logout broadcast finishes the main list.
     */
    @Test
    public void settingsListsOpenPagesAndCloseOnBroadcasts() {
        PreferenceActivity menu = (PreferenceActivity) start(Preferencetest.class);
        PreferenceActivity high = (PreferenceActivity) open(menu, R.string.setting_advance);
        assertTrue(high instanceof Preferencetest_High);
        Activity dhcp = open(high, R.string.setting_advance_dhcp);
        // The value -1 is only the default for a missing extra, so the assertion also proves the
        // DHCP row set CONTENT.
        assertEquals(MacroContent.MACRO_CONTENT_Setting_Advance_DHCP.ordinal(), dhcp.getIntent().getIntExtra("CONTENT", -1));
        // a page that ends with END?=true closes the advanced list
        Intent data = new Intent().putExtra("END?", true);
        // receiveResult hands the result to the advanced list as if the DHCP page had finished,
        // using that page's own request intent.
        shadowOf(high).receiveResult(dhcp.getIntent(), Activity.RESULT_OK, data);
        assertTrue(high.isFinishing());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.sydalia.logout"));
        // The broadcast reaches its receiver through the main looper, so idle must run before the
        // finishing check.
        idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void quickSettingSavesSsidAfterRestartWarning() {
        SettingBasicSetting p = page(R.string.setting_quick, SettingBasicSetting.class);
        // The key field fills in after the page has loaded, so the test waits for it before
        // reading the other fields.
        assertTrue(waitFor(() -> "12345678".equals(p.wifiKeyEdit.getText().toString())));
        assertEquals("Pocketnet", p.ssidEdit.getText().toString());
        assertEquals("admin", p.loginPasswordEdit.getText().toString());
        p.ssidEdit.setText("HomeNet");
        tap(root(p), s(R.string.apply));
        tapInDialog(s(R.string.confirm));
        sent("setting_basic", "restart", "1");
        assertEquals("HomeNet", router.get("ssid"));
        assertNotNull(router.last("set_net"));
        assertTrue(toasted(s(R.string.operation_succeeds)));
        // A successful save finishes the page's Activity, reached through the view's context.
        assertTrue(((Activity) p.getContext()).isFinishing());
    }

    @Test
    public void wifiSettingSavesKeyAndBroadcast() {
        SettingWifiSetting p = page(R.string.setting_wifi, SettingWifiSetting.class);
        assertEquals("Pocketnet", p.ssidEdit.getText().toString());
        assertEquals("12345678", p.keyEdit.getText().toString());
        assertTrue(p.ssidBroadcastEnable.isChecked());
        p.keyEdit.setText("newkey123");
        p.ssidBroadcastDisable.setChecked(true);
        tap(root(p), s(R.string.apply));
        tapInDialog(s(R.string.confirm));
        sent("setting_wifi", "restart", "1");
        assertEquals("newkey123", router.get("key"));
        assertEquals("0", router.get("brd"));
        assertEquals("1", router.get("sw"));
    }

    @Test
    public void networkSettingSavesProfileAndDns() {
        // dial_mode is set before the page opens. Reading it back through getDialMode is why the
        // manual connect radio is expected to be checked.
        router.set("dial_mode", "1");
        assertEquals(1, SettingNetworkLayout.getDialMode());
        SettingNetworkLayout p = page(R.string.setting_network, SettingNetworkLayout.class);
        assertTrue(p.connectManualButton.isChecked());
        assertEquals("internet", p.profileView.profileNameInput.getText().toString());
        assertEquals("internet", p.profileView.apnInput.getText().toString());
        p.profileView.usernameInput.setText("web");
        p.dnsManualButton.setChecked(true);
        p.primaryDnsInput.setText("1.1.1.1");
        p.secondaryDnsInput.setText("9.9.9.9");
        tap(root(p), s(R.string.apply));
        RouterStub.Request r = sent("set_net");
        assertEquals("web", r.get("user"));
        assertEquals("1.1.1.1", router.get("dns1"));
        assertEquals("9.9.9.9", router.get("dns2"));
        assertEquals("1", router.get("dns_mode"));
    }

    @Test
    public void adminSavesAccountAndTimeouts() {
        SettingAdminSetting p = page(R.string.setting_admin, SettingAdminSetting.class);
        assertEquals("admin", p.usernameField.getText().toString());
        // a tap on empty space only closes the keyboard
        tap(p.contentLayout);
        assertNull(router.last("set_sys"));
        p.passwordField.setText("secret99");
        // Spinner positions 2 and 3 are expected to become timeout 10 and save 30 in set_sys, so
        // changing the spinners' entries changes these numbers.
        p.loginTimeoutSpinner.setSelection(2);
        p.powerSaveSpinner.setSelection(3);
        tap(root(p), s(R.string.apply));
        RouterStub.Request r = sent("set_sys");
        assertEquals("10", r.get("timeout"));
        assertEquals("30", r.get("save"));
        assertEquals("secret99", router.password);
        // changed credentials end the session
        assertNotNull(sent("login_exit"));
        assertFalse(router.loggedIn);
    }

    /**
     * Both buttons pass through a warning dialog and a confirm. Reboot sends restore=1 and factory
     * reset sends reset=1, both to set_restore.
     */
    @Test
    public void adminRebootAndFactoryResetSendTheirOwnRequests() {
        SettingAdminSetting p = page(R.string.setting_admin, SettingAdminSetting.class);
        tap(root(p), s(R.string.adminsetting_reset));
        assertTrue(dialogSays(s(R.string.adminsetting_reset_warning)));
        tapInDialog(s(R.string.confirm));
        assertEquals("1", sent("set_restore").get("restore"));
        // Without clearLog, the next sent would return at once with the reboot's set_restore
        // instead of waiting for the factory reset request.
        router.clearLog();
        p = page(R.string.setting_admin, SettingAdminSetting.class);
        router.set("ssid", "Changed");
        tap(root(p), s(R.string.adminsetting_factorydefaultsetting));
        assertTrue(dialogSays(s(R.string.adminsetting_resetfactory_warning)));
        tapInDialog(s(R.string.confirm));
        assertEquals("1", sent("set_restore").get("reset"));
        assertEquals("Pocketnet", router.get("ssid"));
    }

    @Test
    public void adminResetsThatCannotReachTheRouterCloseTheWait() {
        // The loop opens a fresh admin page for each button. While RouterConfig.domain points
        // where nothing listens, each reset must still end with no wait dialog.
        for (int button : new int[] {R.string.adminsetting_reset, R.string.adminsetting_factorydefaultsetting}) {
            SettingAdminSetting p = page(R.string.setting_admin, SettingAdminSetting.class);
            // unreachable puts the domain back in a finally block, even when an assertion inside
            // it fails.
            com.xl.in.xlgo.TestRouter.unreachable(() -> {
                tap(root(p), s(button));
                tapInDialog(s(R.string.confirm));
                assertTrue(waitFor(() -> com.sydalia.ui.DialogHelper.getWaitDialog() == null));
            });
        }
    }

    @Test
    public void storageSavesAccountAndMode() {
        SettingStorageSetting p = page(R.string.setting_storage, SettingStorageSetting.class);
        assertEquals("user", p.usernameInput.getText().toString());
        p.usernameInput.setText("share1");
        p.passwordInput.setText("share2");
        p.storageModeSpinner.setSelection(1);
        idle();
        // leaving mode 0 asks once: one dialog per change, with Confirm and Cancel (Robolectric
        // may report the change to the listener twice)
        java.util.List<android.app.Dialog> asks = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> Ui.text(d.getWindow().getDecorView(), s(R.string.storagesetting_reset_warning)) != null)
                .collect(java.util.stream.Collectors.toList());
        // Dialogs are picked by their warning text rather than by position, because other dialogs
        // may also be in the shown list.
        assertFalse(asks.isEmpty());
        for (android.app.Dialog d : asks) {
            assertTrue(d instanceof android.app.AlertDialog);
        }
        tap(root(p), s(R.string.apply));
        RouterStub.Request r = sent("set_sd");
        assertEquals("share1", router.get("rlogin_username"));
        assertEquals("1", r.get("mode"));
    }

    @Test
    public void smsSettingSavesReportAndDelete() {
        router.set("report", "1");
        // Opened by intent rather than a list row. report is set to 1 before loading, so the
        // report radio is expected on and auto delete off.
        SettingSMSSetting p = content(MacroContent.MACRO_CONTENT_SettingSMSSetting, SettingSMSSetting.class);
        assertTrue(p.reportEnableButton.isChecked());
        assertTrue(p.autoDeleteDisableButton.isChecked());
        p.autoDeleteEnableButton.setChecked(true);
        // This page is tapped by the literal Apply text, where the others use R.string.apply.
        tap(root(p), "Apply");
        sent("set_sms");
        assertEquals("1", router.get("del"));
        assertEquals("1", router.get("report"));
    }

    @Test
    public void macFilterAddsEditsDeletesAndSavesTheList() {
        // The two preset entries are bare twelve-digit values, and mac_mode 1 selects spinner
        // position 1.
        router.macFilter.add("0A0B0C0D0E01");
        router.macFilter.add("0A0B0C0D0E02");
        router.set("mac_mode", "1");
        SettingMacFilterSetting p = advanced(R.string.setting_advance_macfilter, SettingMacFilterSetting.class);
        assertEquals(1, p.filterModeSpinner.getSelectedItemPosition());
        FilterListView list = p.macListView.list;
        assertEquals("0A0B0C0D0E01", list.items.get(0));
        add(list);
        // typed with separators, the field keeps the twelve hex digits
        android.widget.EditText field = Ui.all(dialog(), android.widget.EditText.class).get(0);
        // Key events pass through the field's input handling, which setText would skip, and the
        // check below shows the separators are dropped as typed.
        for (android.view.KeyEvent e : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD)
                .getEvents("0A-0B:0C:0D:0E:03".toCharArray())) {
            field.dispatchKeyEvent(e);
        }
        assertEquals("0A0B0C0D0E03", field.getText().toString());
        tapInDialog("OK");
        // An entry added through the dialog is stored with dashes, at index 2 after the two preset
        // ones.
        assertEquals("0A-0B-0C-0D-0E-03", list.items.get(2));
        // A long click on row 0 opens its edit dialog, and fill writes the new value into that
        // dialog's first shown field.
        list.getChildAt(0).performLongClick();
        fill("0A0B0C0D0E09");
        tapInDialog("OK");
        // Tapping the second button removes the second preset entry: the saved list ends up as the
        // edited first entry followed by the added one.
        tap(Ui.all(list, android.widget.Button.class).get(1));
        p.filterModeSpinner.setSelection(2);
        tap(root(p), s(R.string.apply));
        sent("set_mac");
        assertEquals("2", router.get("mac_mode"));
        // The saved list comes back with dashes, and mac_mode 2 follows spinner position 2.
        assertEquals(java.util.Arrays.asList("0A-0B-0C-0D-0E-09", "0A-0B-0C-0D-0E-03"), router.macFilter);
    }

    @Test
    public void connectionPagePollsDialsAndClearsHistory() {
        // dial_mode, netstatus 8 and a 512-byte total are preset so that the page's status load
        // shows them.
        router.set("dial_mode", "1");
        router.set("netstatus", "8");
        router.set("t_tx", "512 Bytes");
        SetMobileAct act = (SetMobileAct) start(SetMobileAct.class);
        SetMobileLayout p = Ui.all(root(act), SetMobileLayout.class).get(0);
        assertTrue(waitFor(() -> p.dialHangRow.isShown()));
        // netStatusNames is indexed by the netstatus value, so 8 selects entry 8.
        assertEquals(SetMobileLayout.netStatusNames[8], p.connectionStatusView.getText().toString());
        assertEquals("lte", p.networkTypeView.getText().toString());
        assertTrue(shows(p.totalUsageLayout, "512 B"));
        tap(p.dialHangButton);
        // The tap shows a wait dialog at once, before the conn request is answered.
        assertNotNull(com.sydalia.ui.DialogHelper.getWaitDialog());
        assertEquals("0", sent("conn").get("conn"));
        // Moving netstatus to 9 is the change the page must see before it drops its wait dialog
        // and relabels the button.
        router.set("netstatus", "9");
        assertTrue(waitFor(() -> com.sydalia.ui.DialogHelper.getWaitDialog() == null));
        assertEquals(SetMobileLayout.disconnectLabel, p.dialHangButton.getText().toString());
        assertEquals(SetMobileLayout.netStatusNames[9], p.connectionStatusView.getText().toString());
        tap(root(p), s(R.string.connection_clearhistory));
        tapInDialog(s(R.string.connection_clearhistory_ok));
        sent("clear_ts");
        assertEquals("0 KB", router.get("t_tx"));
        assertTrue(waitFor(() -> !shows(p.totalUsageLayout, "512 B")));
        act.finish();
    }

    @Test
    public void statusPanelShowsDeviceStatusAndWifiUsers() {
        router.users.add(new String[] {"laptop", "192.168.1.101", "02-00-00-00-00-02"});
        NetworkStatusPanel p = content(MacroContent.MACRO_CONTENT_STATUS, NetworkStatusPanel.class);
        // Adding laptop is expected to make the count 2, and the Wi-Fi user list is later expected
        // to show android-phone next to it.
        assertTrue(waitFor(() -> "2".equals(p.statusLayout.userCount.getText().toString())));
        assertEquals("10.0.0.2", p.statusLayout.wanIp.getText().toString());
        assertTrue(waitFor(() -> shows(p.userListView, "laptop")));
        // The same panel class shows the Wi-Fi user list when opened with the WF_USR_STATUS
        // content.
        NetworkStatusPanel u = content(MacroContent.MACRO_CONTENT_WF_USR_STATUS, NetworkStatusPanel.class);
        assertTrue(waitFor(() -> shows(u.userListView, "laptop") && shows(u.userListView, "android-phone")));
    }

    @Test
    public void quickSetupWizardSubmitsTheForm() {
        QuickSetupAct act = (QuickSetupAct) start(QuickSetupAct.class);
        QuickSetupLayout p = act.layout;
        assertTrue(waitFor(() -> p.welcomeNextButton.isEnabled() && p.ssidInput.getText().length() > 0));
        assertEquals("Pocketnet", p.ssidInput.getText().toString());
        // stepPages[0].name is read only once the APN spinner has entries; with an empty spinner
        // the comparison is against an empty string and fails.
        assertEquals("internet", p.apnSpinner.getAdapter().getCount() > 0 ? p.stepPages[0].name : "");
        // The five next buttons are tapped in step order, and the SSID is changed on the WLAN step
        // just before its next button.
        View[] next = {p.welcomeNextButton, p.profileNextButton, p.dialupNextButton, p.wlanNextButton, p.securityNextButton};
        for (View v : next) {
            if (v == p.wlanNextButton) {
                p.ssidInput.setText("Wizard");
            }
            // Before each tap the looper clock moves 600 ms, so delayed posts due by then, such as
            // page changes, run first.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            tap(v);
        }
        assertEquals("Wizard", p.summarySsidValue.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        tap(p.summaryFinishButton);
        // Finishing asks for an OK in a dialog before set_m_quick is sent.
        tapInDialog("OK");
        RouterStub.Request r = sent("set_m_quick");
        assertEquals("Wizard", r.get("ssid"));
        // apn_index 0 is the first spinner entry, and the key is the unchanged 12345678.
        assertEquals("0", r.get("apn_index"));
        assertEquals("12345678", r.get("key"));
    }

    @Test
    public void quickSetupWizardCancelsFromTheProfilePage() {
        QuickSetupAct act = (QuickSetupAct) start(QuickSetupAct.class);
        QuickSetupLayout p = act.layout;
        assertTrue(waitFor(() -> p.welcomeNextButton.isEnabled()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        tap(p.welcomeNextButton);
        assertTrue(p.profileCancelButton.isShown());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // Cancel on the profile step finishes the whole wizard Activity.
        tap(p.profileCancelButton);
        assertTrue(act.isFinishing());
    }

    @Test
    public void settingsCacheLoadsPages() throws Exception {
        // The test waits for macAddresses, then reads the other cached values, so they are
        // expected to be filled in by the time it is set.
        SettingCache.startPolling();
        assertTrue(waitFor(() -> SettingCache.macAddresses != null));
        assertEquals("Pocketnet", SettingCache.ssid);
        assertEquals("user", SettingCache.rloginUsername);
        assertEquals("0", SettingCache.reportSms);
    }

    /**
     * Three invalid inputs, each on a freshly opened page. A three-character SSID shows an inline
     * warning, while a five-character key and a DNS octet of 300 each show a toast.
     */
    @Test
    public void mistakesShowTheirMessageAndSendNothing() {
        SettingBasicSetting quick = page(R.string.setting_quick, SettingBasicSetting.class);
        quick.ssidEdit.setText("abc");
        tap(root(quick), s(R.string.apply));
        assertEquals(s(R.string.quicksetting_wifissid_lengthwarning), quick.ssidWarning.getText().toString());
        SettingWifiSetting wifi = page(R.string.setting_wifi, SettingWifiSetting.class);
        wifi.keyEdit.setText("short");
        tap(root(wifi), s(R.string.apply));
        assertEquals(s(R.string.psk_wordslengthmin), toast());
        SettingNetworkLayout net = page(R.string.setting_network, SettingNetworkLayout.class);
        net.dnsManualButton.setChecked(true);
        net.primaryDnsInput.setText("300.1.1.1");
        net.secondaryDnsInput.setText("8.8.8.8");
        tap(root(net), s(R.string.apply));
        assertEquals(s(R.string.networksetting_dns_errorinvalid), toast());
        // idle lets any posted send run before the logs are checked, so none of the three save
        // requests may have gone out.
        idle();
        assertNull(router.last("setting_basic"));
        assertNull(router.last("set_net"));
        assertNull(router.last("setting_wifi"));
    }
}
