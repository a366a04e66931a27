/*
 * Drives the advanced settings pages through their widgets and checks both what each page shows
 * and what reaches the router. A test sets router values or lists, opens a page as its list row
 * would, edits fields or dialogs, taps Apply and then checks the named request and the stored
 * router state. A page shows the router state it finds when opened, so a test that changes the
 * router opens the page again to see the result. Invalid input must give its message and send
 * nothing.
 */
package com.zennora.set.advance;

import static org.junit.Assert.*;

import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.Ui;
import com.zennora.set.Preferencetest_High;
import com.zennora.set.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import router.RouterStub;

/** The advanced router settings pages of com.zennora.set.advance against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsTest extends Screen {
    /** Opens a page from the advanced settings list, as its row does. */
    static <T extends View> T page(int row, Class<T> type) {
        // Starts the settings list activity, opens the row named by the string resource and waits
        // until the page of the given type has loaded. Each call starts a new activity, so a page
        // opened a second time shows the router state as it is at that moment.
        return loaded(open((PreferenceActivity) start(Preferencetest_High.class), row), type);
    }

    @Test
    public void dhcpFollowsTheIpPrefixAndSavesRangeAndLease() {
        SetDHCPLayout p = page(R.string.setting_advance_dhcp, SetDHCPLayout.class);
        assertEquals("192.168.1.1", p.ipAddressEdit.getText().toString());
        assertEquals("86400", p.leaseTimeEdit.getText().toString());
        p.ipAddressEdit.setText("192.168.5.1");
        assertEquals("192.168.5.100", p.startIpEdit.getText().toString());
        p.endIpEdit.setText("192.168.5.150");
        p.leaseTimeEdit.setText("7200");
        tap(root(p), s(R.string.apply));
        // The request name alone is checked; the values are read back from the router state below.
        sent("set_dhcp");
        assertEquals("192.168.5.1", router.get("ip"));
        assertEquals("192.168.5.150", router.get("end"));
        assertEquals("7200", router.get("time"));
        // turning the server off asks first and then hides the range
        p.disableButton.setChecked(true);
        // Checking "disable" does not act at once: a confirmation dialog appears first, and the
        // lease field is hidden only after it is confirmed.
        assertTrue(dialogSays(s(R.string.dhcpsetting_dhcpserver_disable_warning)));
        tapInDialog(s(R.string.confirm));
        assertFalse(p.leaseTimeEdit.isShown());
        tap(root(p), s(R.string.apply));
        sent("set_dhcp", "enable", "0");
        assertEquals("0", router.get("dhcp_enable"));
        // the address keeps its 192.168. prefix
        p.ipAddressEdit.setText("10");
        // The text "10" would drop the fixed prefix, so the field is left holding only "192.168.".
        assertEquals("192.168.", p.ipAddressEdit.getText().toString());
    }

    @Test
    public void simPinEnablesChangesAndUnlocksWithPuk() {
        SetPinLayout p = page(R.string.setting_advance_pin, SetPinLayout.class);
        // A SIM with PIN off offers enabling as the selected operation; applying it sends action 0
        // and moves pin_state to 1.
        assertEquals(s(R.string.w_pinenabled), p.adapter.getSelectedText());
        p.pinCodeInput.setText("1234");
        tap(root(p), s(R.string.apply));
        sent("set_pin", "action", "0");
        assertEquals("1", router.get("pin_state"));
        assertTrue(toasted(s(R.string.operation_succeeds)));
        // Opened again so the page reflects pin_state 1, which now offers two operations instead
        // of one.
        SetPinLayout c = page(R.string.setting_advance_pin, SetPinLayout.class);
        assertEquals(2, c.adapter.size());
        c.operatorSpinner.setSelection(1);
        // Lets the spinner's selection listener run before the selected operation is read.
        idle();
        assertEquals(s(R.string.w_pinchange), c.adapter.getSelectedText());
        c.pinCodeInput.setText("1234");
        c.newPinInput.setText("4321");
        tap(root(c), s(R.string.apply));
        sent("set_pin", "action", "2");
        assertEquals("4321", router.get("pin_code"));
        // pin_state 3 is the PUK-locked case: the page offers unlocking and shows the new-PIN row,
        // and action 4 both clears the lock and stores the new PIN.
        router.set("pin_state", "3");
        SetPinLayout q = page(R.string.setting_advance_pin, SetPinLayout.class);
        assertEquals(s(R.string.w_pinpuklocked), q.adapter.getSelectedText());
        assertTrue(q.newPinRow.isShown());
        // Eight digits, because the first field takes the PUK in this state.
        q.pinCodeInput.setText("12345678");
        q.newPinInput.setText("5555");
        tap(root(q), s(R.string.apply));
        sent("set_pin", "action", "4");
        assertEquals("1", router.get("pin_state"));
        assertEquals("5555", router.get("pin_code"));
    }

    @Test
    public void pukLockedSimShowsThePukAttemptsLeft() {
        router.set("pin_state", "3");
        // The PIN counter is left as "-" so that the status line can only have taken its 7 from
        // puk_left.
        router.set("pin_left", "-");
        router.set("puk_left", "7");
        SetPinLayout p = page(R.string.setting_advance_pin, SetPinLayout.class);
        assertEquals(s(R.string.w_pinpuklocked), p.adapter.getSelectedText());
        assertEquals(s(R.string.pinsetting_remainingofattempts) + "7", p.statusText.getText().toString());
    }

    @Test
    public void ipFilterAddsTwoAddressesAndSaves() {
        SetIpFilterLayout p = page(R.string.setting_advance_ipfilter, SetIpFilterLayout.class);
        p.enableCheckBox.setChecked(true);
        // Each address is added through its own dialog, and the router must keep them in entry
        // order.
        for (String ip : new String[] {"192.168.1.50", "192.168.1.51"}) {
            add(p.ipListView);
            fill(ip);
            tapInDialog("OK");
        }
        tap(root(p), s(R.string.apply));
        sent("set_ip");
        assertEquals("1", router.get("ip_enable"));
        assertEquals(Arrays.asList("192.168.1.50", "192.168.1.51"), router.ipFilter);
    }

    @Test
    public void urlFilterShowsRulesAndSavesANewOne() {
        // Rules are seeded before the page opens, so they arrive with the initial load; the new
        // rule is appended after them.
        router.urlFilter.add("ads.example");
        router.set("url_enable", "1");
        SetURLFilterLayout p = page(R.string.setting_advance_urlfilter, SetURLFilterLayout.class);
        assertEquals("ads.example", p.urlList.get(0));
        add(p.urlAdapter);
        fill("games.example");
        tapInDialog("OK");
        tap(root(p), s(R.string.apply));
        sent("set_url");
        assertEquals(Arrays.asList("ads.example", "games.example"), router.urlFilter);
    }

    @Test
    public void urlFilterSwitchedOffStillSavesAllTenRules() {
        for (int i = 0; i < 10; i++) {
            router.urlFilter.add("site" + i + ".example");
        }
        // The copy is taken before the page loads, so the check below compares the saved list with
        // what was there at the start, not with a list the page may have rewritten.
        java.util.List<String> rules = new java.util.ArrayList<String>(router.urlFilter);
        SetURLFilterLayout p = page(R.string.setting_advance_urlfilter, SetURLFilterLayout.class);
        // url_enable was never set, so the filter shows as off; Apply must still send all ten
        // rules along with enable 0.
        assertFalse(p.enableCheckBox.isChecked());
        tap(root(p), s(R.string.apply));
        sent("set_url", "enable", "0");
        assertEquals(rules, router.urlFilter);
    }

    @Test
    public void urlFilterEditKeepsTheHyphenOfAUrl() {
        router.urlFilter.add("ads-1.example");
        router.set("url_enable", "1");
        SetURLFilterLayout p = page(R.string.setting_advance_urlfilter, SetURLFilterLayout.class);
        // A long press opens the edit dialog already holding the stored URL, and confirming it
        // unchanged must save the hyphen intact.
        p.urlAdapter.getChildAt(0).performLongClick();
        assertTrue(dialogSays("ads-1.example"));
        tapInDialog("OK");
        tap(root(p), s(R.string.apply));
        sent("set_url");
        assertEquals(Arrays.asList("ads-1.example"), router.urlFilter);
    }

    @Test
    public void portFilterAddsEditsDeletesAndSavesRanges() {
        // A range is kept as "start,end" in one string.
        router.portFilter.add("100,200");
        router.set("port_enable", "1");
        SetPortFilterLayout p = page(R.string.setting_advance_portfilter, SetPortFilterLayout.class);
        assertEquals("100,200", p.portListView.items.get(0));
        for (String[] range : new String[][] {{"300", "400"}, {"500", "600"}}) {
            add(p.portListView);
            fill(range);
            tapInDialog("OK");
        }
        add(p.portListView);
        // A range starting at 0 is refused with an error dialog; Cancel then drops the entry.
        fill("0", "100");
        tapInDialog("OK");
        assertTrue(dialogSays(s(R.string.portfiltersetting_portinput_errorinput)));
        tapInDialog("Cancel");
        assertFalse(p.portListView.items.contains("0,100"));
        // Child 1 is the 300–400 range added in the loop, which is replaced with 350–450.
        p.portListView.getChildAt(1).performLongClick();
        fill("350", "450");
        tapInDialog("OK");
        // The first delete button removes the seeded 100–200 range, leaving the edited range and
        // 500–600 in that order.
        tap(Ui.all(p.portListView, Button.class).get(0));
        tap(root(p), s(R.string.apply));
        sent("set_port");
        assertEquals(Arrays.asList("350,450", "500,600"), router.portFilter);
    }

    @Test
    public void portForwardAddsEditsDeletesAndAppliesRules() {
        router.set("pf_enable", "1");
        router.users.add(new String[] {"camera", "192.168.1.102", "02-00-00-00-00-02"});
        SetPortForwardLayout p = page(R.string.setting_advance_portforward, SetPortForwardLayout.class);
        // Five slots, filled or not, are listed.
        assertEquals(5, p.entries.size());
        for (int client = 1; client <= 2; client++) {
            // Positions 1 and 2 pick devices; the null leaves the MAC field as the device filled
            // it. From the checks below, position 1 is the device with MAC ...-01 and position 2
            // is the camera.
            p.adapter.performItemClick(null, client, 0);
            fill("rule" + client, null, "80" + client, "90" + client);
            tapInDialog(s(R.string.confirm));
        }
        assertEquals("rule1", ((PortForwardRule) p.entries.get(0)).name);
        assertEquals("02-00-00-00-00-02", ((PortForwardRule) p.entries.get(1)).macAddr);
        // a WAN port that another device's rule uses is refused
        p.adapter.performItemClick(null, 2, 0);
        // WAN port 901 already belongs to the first rule on the other device, so the third slot
        // stays empty ("-").
        fill("clash", null, "803", "901");
        tapInDialog(s(R.string.confirm));
        assertEquals("-", ((PortForwardRule) p.entries.get(2)).name);
        // edit the first rule, delete the second
        p.portListView.performItemClick(null, 1, 0);
        pick(0);
        fill("web");
        tapInDialog(s(R.string.confirm));
        p.portListView.performItemClick(null, 2, 0);
        pick(1);
        tap(root(p), s(R.string.apply));
        RouterStub.Request r = sent("set_pf");
        assertEquals("web", r.get("name0"));
        // A deleted slot is still sent, named "-", while the router keeps only the filled rule.
        assertEquals("-", r.get("name1"));
        assertEquals(1, router.portForwards.size());
        assertEquals("web", router.portForwards.get(0)[0]);
        // Hyphens are removed so the MAC comparison does not depend on the separator format the
        // router stores.
        assertEquals("020000000001", router.portForwards.get(0)[1].replace("-", ""));
        // Index 3 holds the local port given for rule1, which keeps its value through the rename.
        assertEquals("801", router.portForwards.get(0)[3]);
    }

    @Test
    public void ddnsSendsTheChosenServerAndReloads() {
        SetDDNSLayout p = page(R.string.setting_advance_ddns, SetDDNSLayout.class);
        assertFalse(p.enableCheckBox.isChecked());
        p.enableCheckBox.setChecked(true);
        // Position 2 of the server list is the entry sent as "oray.com".
        p.serverSpinner.setSelection(2);
        p.domainEdit.setText("home.oray.com");
        p.usernameEdit.setText("me");
        p.passwordEdit.setText("pw123");
        tap(root(p), s(R.string.apply));
        RouterStub.Request r = sent("set_ddns");
        assertEquals("oray.com", r.get("server"));
        assertEquals("home.oray.com", router.get("domain"));
        assertTrue(toasted(s(R.string.ddnssetting_settingsuccess)));
        // Waits for the reload that follows a successful save; the spinner must then still point
        // at the saved server.
        loaded();
        assertEquals("oray.com", p.serverAdapter.getItemText(p.serverSpinner.getSelectedItemPosition()));
    }

    @Test
    public void wpsTurnsOnAndOff() {
        SetWPSLayout p = page(R.string.setting_advance_wps, SetWPSLayout.class);
        assertTrue(p.disabledRadio.isChecked());
        assertFalse(p.pinInput.isEnabled());
        p.enabledRadio.setChecked(true);
        tap(p.wpsButton);
        sent("wps", "enable", "1");
        assertEquals("1", router.get("wps_state"));
        assertTrue(toasted(s(R.string.operation_succeeds)));
        assertTrue(p.pinInput.isEnabled());
        p.disabledRadio.setChecked(true);
        tap(p.wpsButton);
        sent("wps", "enable", "0");
        // PIN entry is disabled only after the response arrives, so the check polls instead of
        // asserting at once.
        assertTrue(waitFor(() -> !p.pinInput.isEnabled()));
    }

    @Test
    public void wpsPinConnectsAndLeavesLaterWaitDialogsWorking() {
        router.set("wps_state", "1");
        SetWPSLayout p = page(R.string.setting_advance_wps, SetWPSLayout.class);
        // A PIN of eight digits enables the next button.
        p.pinInput.setText("12345670");
        assertTrue(p.pinNextButton.isEnabled());
        tap(p.pinNextButton);
        assertNotNull(DialogHelper.getWaitDialog());
        sent("wps", "pin", "12345670");
        // wps_end "1" lets the pending request finish, after which the wait dialog is cleared.
        router.set("wps_end", "1");
        assertTrue(waitFor(() -> DialogHelper.getWaitDialog() == null));
        // the next request of the page shows its wait dialog again
        int shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        tap(p.wpsButton);
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().size() > shown);
        loaded();
    }

    @Test
    public void wpsPushButtonDialogCountsDownAndStops() {
        router.set("wps_state", "1");
        SetWPSLayout p = page(R.string.setting_advance_wps, SetWPSLayout.class);
        tap(p.pbcButton);
        sent("wps", "start", "1");
        assertTrue(waitFor(() -> dialogSays(s(R.string.wpssetting_pbc_dialog_message))));
        // The countdown starts at 120 and may already have ticked once, so either number is
        // accepted.
        assertTrue(dialogSays("120") || dialogSays("119"));
        tapInDialog(s(R.string.wpssetting_pbc_dialog_stop));
        sent("wps", "stop", "1");
        assertEquals("1", router.get("wps_end"));
    }

    @Test
    public void wdsTurnsOnSurveysAddsAndDeletesTheTappedEntry() {
        // Mode 2 shows WDS as off; after the confirmed switch the router holds mode 3.
        router.set("wds_mode", "2");
        router.wds.add(new String[] {"0A0B0C0D0E01", "0", "first"});
        router.survey.add(new String[] {"Neighbour", "0a0b0c0d0e02", "6", "40"});
        SetWDSLayout p = page(R.string.setting_advance_wds, SetWDSLayout.class);
        assertTrue(p.disabledRadio.isChecked());
        p.enabledRadio.setChecked(true);
        // the button at the end of the on/off row
        android.view.ViewGroup row = (android.view.ViewGroup) p.modeGroup.getParent().getParent().getParent();
        tap(((android.view.ViewGroup) row.getChildAt(1)).getChildAt(0));
        tapInDialog(s(R.string.confirm));
        sent("wds_add", "enable", "1");
        assertEquals("3", router.get("wds_mode"));
        loaded();
        assertTrue(p.macInput.isEnabled());
        tap(p.searchRow);
        sent("wifi_survey");
        assertTrue(waitFor(() -> dialogSays("Neighbour")));
        ListView found = Ui.all(dialog(), ListView.class).get(0);
        // Skips header rows so the first surveyed network is tapped.
        found.performItemClick(null, found.getHeaderViewsCount(), 0);
        idle();
        // The survey gives the MAC in lower case without separators, and the page fills it in
        // upper case with hyphens.
        assertEquals("0A-0B-0C-0D-0E-02", p.macInput.getText().toString());
        p.commentInput.setText("second");
        tap(p.addRow);
        sent("wds_add", "comment", "second");
        assertTrue(waitFor(() -> p.entries.size() == 2));
        loaded();
        // Position 1 is the entry just added; deleting it sends its number counted from 1 (no2=2)
        // and leaves "first".
        p.wdsList.performItemClick(null, 1, 0);
        tapInDialog(s(R.string.confirm));
        sent("wds_del", "no2", "2");
        assertEquals(1, router.wds.size());
        assertEquals("first", router.wds.get(0)[2]);
    }

    @Test
    public void wdsSurveyListsEveryNetworkBeyondFullPages() {
        router.set("wds_mode", "3");
        router.set("wds_state", "1");
        for (int i = 1; i <= 7; i++) {
            router.survey.add(new String[] {"Net" + i, "0a0b0c0d0e0" + i, "6", "40"});
        }
        SetWDSLayout p = page(R.string.setting_advance_wds, SetWDSLayout.class);
        tap(p.searchRow);
        assertTrue(waitFor(() -> dialogSays("Net1")));
        // All seven surveyed networks must appear in one list.
        assertEquals(7, Ui.all(dialog(), ListView.class).get(0).getCount());
    }

    @Test
    public void invalidAddressOrPortShowsItsMessageAndSendsNothing() {
        SetDHCPLayout dhcp = page(R.string.setting_advance_dhcp, SetDHCPLayout.class);
        // An octet of 300 is out of range, so Apply shows the address warning.
        dhcp.startIpEdit.setText("192.168.1.300");
        tap(root(dhcp), s(R.string.apply));
        assertEquals(s(R.string.dhcpsetting_ip_invalidwarning), toast());
        router.set("pf_enable", "1");
        SetPortForwardLayout pf = page(R.string.setting_advance_portforward, SetPortForwardLayout.class);
        pf.adapter.performItemClick(null, 1, 0);
        // WAN port 70000 is above 65535, so the rule is refused and its slot stays "-".
        fill("cam", null, "80", "70000");
        tapInDialog(s(R.string.confirm));
        assertEquals(s(R.string.portforwardsetting_warning_wrongnumber), toast());
        assertEquals("-", ((PortForwardRule) pf.entries.get(0)).name);
        // Runs pending work so that any request the pages would have sent exists before the router
        // is checked.
        idle();
        assertNull(router.last("set_dhcp"));
        assertNull(router.last("set_pf"));
    }
}
