/*
 * Robolectric tests of the style2 settings screens, each opened by loaded(): login, the layout in
 * a CommonActNewActionBarWay host, then settle. Each test reads the values loaded from the router,
 * edits fields, presses Apply (often with confirm) and checks what the router stored or received,
 * or that the host finished. The reset tests also cover a router that cannot be reached, where the
 * wait dialog must still close.
 */
package style2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.xl.in.xlgo.TestRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import router.RouterStub;

@RunWith(RobolectricTestRunner.class)
public class Style2SettingsTest extends Style2TestBase {

    /** A settings screen, logged in and loaded. */
    private <T extends View> T loaded(Class<T> layout) {
        TestRouter.login();
        T view = screen(layout);
        // settle waits out the load's wait dialog, so the fields hold the router's values before a
        // test reads or edits them.
        settle();
        return view;
    }

    private static Activity host(View v) {
        // A style2 screen's context is the host activity it was started in.
        return (Activity) v.getContext();
    }

    @Test
    public void menuListsTheSettingsScreens() {
        SettingViewLayout menu = loaded(SettingViewLayout.class);
        for (String item : new String[] {"Quick Settings", "Wi-Fi Settings", "Network Settings", "NAT Settings",
                "System Settings", "Storage Settings", "MAC Filter", "IP Filter", "URL Filter", "Port Forward"}) {
            assertTrue(item, find(menu, View.class, item) != null);
        }
        // under the fixed brand the menu opens no screen (Theme.applyActionBar serves ZTE_MTS only)
        click(menu, "Wi-Fi Settings");
        // Clicking a menu item must start no activity.
        assertNull(shadowOf(host(menu)).getNextStartedActivity());
    }

    @Test
    public void quickSettingsSaveTheWifiNameAndKey() {
        SettingBasicSetting s = loaded(SettingBasicSetting.class);
        // Both fields start from the router's defaults.
        assertEquals("Pocketnet", s.ssidField.getText().toString());
        assertEquals("12345678", s.wifiKeyField.getText().toString());
        s.ssidField.setText("Office AP");
        s.wifiKeyField.setText("new-key-2024");
        click(s, "Apply");
        confirm();
        // A successful quick save closes the host activity.
        assertTrue(waitFor(() -> host(s).isFinishing()));
        assertEquals("Office AP", router.get("ssid"));
        assertEquals("new-key-2024", router.get("key"));
        assertEquals("Operation succeeds", toast());
    }

    @Test
    public void shortWifiKeyIsRefused() {
        SettingBasicSetting s = loaded(SettingBasicSetting.class);
        // "short" has 5 characters, below the minimum of 8. Apply shows a toast, sends no
        // setting_basic request and leaves the router's key as it was.
        s.wifiKeyField.setText("short");
        click(s, "Apply");
        assertEquals("Wi-Fi key length at least 8", toast());
        assertNull(router.last("setting_basic"));
        assertEquals("12345678", router.get("key"));
    }

    @Test
    public void wifiSettingsSaveChannelAndBroadcast() {
        SettingWifiSetting s = loaded(SettingWifiSetting.class);
        assertEquals("Pocketnet", s.ssidEdit.getText().toString());
        // The security spinner opens at position 4 from the router's loaded values.
        assertEquals(4, s.securitySpinner.getSelectedItemPosition());
        // Channel position 6 is saved as ch "6", and the checked broadcast-disable button as brd
        // "0". The save request also carries restart=1.
        s.channelSpinner.setSelection(6);
        s.broadcastDisableButton.setChecked(true);
        click(s, "Apply");
        confirm();
        assertTrue(waitFor(() -> "Operation succeeds".equals(toast())));
        assertEquals("6", router.get("ch"));
        assertEquals("0", router.get("brd"));
        assertEquals("1", TestRouter.last("setting_wifi").get("restart"));
        assertEquals("1", router.get("sw"));
    }

    @Test
    public void networkSettingsSaveManualDialing() {
        // Adds a second APN profile, so the APN spinner has an index 1 to select.
        router.set("apn_name1", "work").set("apn_apn1", "work.apn");
        SettingNetworkLayout s = loaded(SettingNetworkLayout.class);
        assertTrue(s.autoModeButton.isChecked());
        assertEquals("internet", s.apnView.profileNameInput.getText().toString());
        s.apnView.apnSpinner.setSelection(1);
        // Idling the main looper runs the spinner's selection listener, which fills the profile
        // name with the selected profile's "work".
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("work", s.apnView.profileNameInput.getText().toString());
        s.manualModeButton.setChecked(true);
        click(s, "Apply");
        // The manual dialing choice goes out as dial_mode 1 with the selected apn_index 1; the
        // router then reports apn_active "1".
        RouterStub.Request r = TestRouter.awaitRequest("set_net", 5000);
        assertEquals("1", r.get("dial_mode"));
        assertEquals("1", r.get("apn_index"));
        assertTrue(waitFor(() -> "1".equals(router.get("dial_mode"))));
        assertEquals("1", router.get("apn_active"));
    }

    @Test
    public void natSettingsShowTheRoutersMode() {
        // nat "0" must show as the symmetric choice.
        router.set("nat", "0");
        SettingNATLayout s = loaded(SettingNATLayout.class);
        assertTrue(s.symmetricButton.isChecked());
        assertFalse(s.coneButton.isChecked());
        s.coneButton.setChecked(true);
        click(s, "Apply");
        // the fixed brand's save page takes the form without a nat field
        assertNull(TestRouter.awaitRequest("set_sys", 5000).get("nat"));
    }

    @Test
    public void systemSettingsSaveTheLogin() {
        SettingAdminSetting s = loaded(SettingAdminSetting.class);
        assertEquals("admin", s.usernameField.getText().toString());
        s.usernameField.setText("owner");
        s.passwordField.setText("s3cret-pw");
        // Timeout spinner position 2 is saved as login_timeout "10". The new password ends up in
        // router.password, not in a keyed value.
        s.timeoutSpinner.setSelection(2);
        click(s, "Apply");
        assertTrue(waitFor(() -> "owner".equals(router.get("login_username"))));
        assertEquals("s3cret-pw", router.password);
        assertEquals("10", router.get("login_timeout"));
    }

    @Test
    public void resetAndFactoryDefault() {
        SettingAdminSetting s = loaded(SettingAdminSetting.class);
        // RESET plus confirm sends restore=1 and closes the host.
        click(s, "RESET");
        confirm();
        assertEquals("1", TestRouter.awaitRequest("set_restore", 5000).get("restore"));
        assertTrue(waitFor(() -> host(s).isFinishing()));

        router.set("ssid", "Changed");
        SettingAdminSetting f = loaded(SettingAdminSetting.class);
        // Clearing the log keeps awaitRequest from matching the earlier RESET request.
        router.clearLog();
        click(f, "FACTORY DEFAULT SETTING");
        confirm();
        RouterStub.Request r = TestRouter.awaitRequest("set_restore", 5000);
        assertEquals("1", r.get("reset"));
        assertEquals("wxml/set_restore.xml", r.path);
        assertTrue(waitFor(() -> host(f).isFinishing()));
        assertEquals("Pocketnet", router.get("ssid"));
    }

    @Test
    public void resetsThatCannotReachTheRouterCloseTheWait() {
        // Both buttons run with the router unreachable. The failed request must still dismiss the
        // wait dialog, which otherwise would stay up.
        for (String button : new String[] {"RESET", "FACTORY DEFAULT SETTING"}) {
            SettingAdminSetting s = loaded(SettingAdminSetting.class);
            TestRouter.unreachable(() -> {
                click(s, button);
                confirm();
                assertTrue(waitFor(() -> com.sydalia.ui.DialogHelper.getWaitDialog() == null));
            });
        }
    }

    @Test
    public void storageSettingsSaveTheShareAccount() {
        SettingStorageSetting s = loaded(SettingStorageSetting.class);
        // The share account loads with the router's default name "user".
        assertEquals("user", s.usernameInput.getText().toString());
        s.usernameInput.setText("family");
        s.passwordInput.setText("share-pw");
        click(s, "Apply");
        assertTrue(waitFor(() -> "family".equals(router.get("rlogin_username"))));
        assertEquals("share-pw", router.get("rlogin_pwd"));
    }

    @Test
    public void storageUserNameHoldingModeSavesWithoutModeChange() {
        // A user name of "modem" must be saved as typed and reported as success. settle waits out
        // the save's wait dialog instead of polling the router value.
        SettingStorageSetting s = loaded(SettingStorageSetting.class);
        s.usernameInput.setText("modem");
        s.passwordInput.setText("share-pw");
        click(s, "Apply");
        settle();
        assertEquals("modem", router.get("rlogin_username"));
        assertEquals("Operation succeeds", toast());
    }
}
