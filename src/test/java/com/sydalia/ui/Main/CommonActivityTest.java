/*
 * Tests CommonActivity as a host that picks its page from the "CONTENT" int extra, a MacroContent
 * ordinal. Each listed value must put its view class in the window, and each listed broadcast
 * action must finish the activity. Its own login page must log the router in. The SMS list's
 * new-message button must start compose for a result while the list stays open. The class extends
 * Metro for its router, and setUp logs in before every test.
 */
package com.sydalia.ui.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.xl.in.xlgo.AppThreadsSettle;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zallaVel.Metro;

/** The page host: each CONTENT value shows its page, the finish broadcasts close it, its login page. */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest extends Metro {

    /** CONTENT value and the simple name of the view it shows (the pages' own jobs are tested elsewhere). */
    static final String[] PAGES = {
            "SETTING", "SettingsLayout", "HELP", "WebView", "CONNECTION", "SetMobileLayout",
            "SettingBasicSetting", "SettingBasicSetting", "SettingWIFISetting", "SettingWifiSetting",
            "SettingSMSSetting", "SettingSMSSetting", "PhoneBookSetting", "PhoneBookLayout",
            "StorageSetting", "SettingStorageSetting", "SettingMACFilterSetting", "SettingMacFilterSetting",
            "Setting_NETWORK", "SettingNetworkLayout", "SMSLayout", "MessageLayout1", "SMSLayoutNew", "MessageLayoutNew",
            "LoginPage", "LoginLayout", "HTTPSHARE", "HttpShareLayout", "STATUS", "NetworkStatusPanel",
            "WF_USR_STATUS", "NetworkStatusPanel", "Setting_ADMIN", "SettingAdminSetting",
            "Setting_Advance_DHCP", "SetDHCPLayout", "Setting_Advance_PIN", "SetPinLayout",
            "Setting_Advance_IPFilter", "SetIpFilterLayout", "Setting_Advance_URLFilter", "SetURLFilterLayout",
            "Setting_Advance_PortFilter", "SetPortFilterLayout", "Setting_Advance_Portforward", "SetPortForwardLayout",
            "Setting_Advance_DDNS", "SetDDNSLayout", "Setting_Advance_WPS", "SetWPSLayout",
            "Setting_Advance_WDS", "SetWDSLayout", "Setting_Advance_NetworkOperators", "NetOperationLayout",
            "Setting_Roaming", "RoamLayout", "Setting_DMZ", "DMZLayout", "MYSMARFREN", "MySmartfrenView",
            "FOTA", "PageUpdate", "WEB_RTC", "WebView", "USSD", "USSDLayout", "ABOUT", "PageAbout"};

    /**
     * Each test starts logged in; the login test logs out again itself.
     */
    @Before
    public void setUp() {
        TestRouter.login();
    }

    /**
     * Both the started page and the test use the same enum ordinal, so reordering MacroContent
     * keeps them in step.
     */
    static CommonActivity open(MacroContent content) {
        return Ui.start(CommonActivity.class, new Intent().putExtra("CONTENT", content.ordinal()));
    }

    /**
     * Walks every view under the decor view and compares simple class names exactly, so a subclass
     * of the named class does not count.
     */
    static boolean holds(CommonActivity act, String type) {
        for (View v : Ui.all(act.getWindow().getDecorView(), View.class)) {
            if (v.getClass().getSimpleName().equals(type)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachContentShowsItsPage() {
        // PAGES holds pairs: even entries are MacroContent names without the "MACRO_CONTENT_"
        // prefix and odd entries are view class names. Its length must stay even or PAGES[i + 1]
        // runs past the end.
        for (int i = 0; i < PAGES.length; i += 2) {
            // valueOf throws IllegalArgumentException for a name that is not a constant, which
            // fails the test.
            CommonActivity act = open(MacroContent.valueOf("MACRO_CONTENT_" + PAGES[i]));
            assertTrue(PAGES[i], holds(act, PAGES[i + 1]));
            // A page's loads end before it closes, so none starts its polling afterwards.
            Ui.run(() -> !AppThreadsSettle.busy(), 1000);
            // Closes this page before the next one opens.
            Ui.stop();
        }
    }

    @Test
    public void finishBroadcastsCloseIt() {
        // Each of the six actions gets a fresh ABOUT page, so one finish cannot hide another.
        String[] actions = {"com.sydalia.webserver.auth.lost.child", "com.sydalia.network.change",
                "com.sydalia.fail.get.data", "com.sydalia.logout", "broadcast_action.reboot_device",
                "broadcast_action.atuo.finish"};
        for (String action : actions) {
            CommonActivity act = open(MacroContent.MACRO_CONTENT_ABOUT);
            act.sendBroadcast(new Intent(action));
            // Waits up to 2 seconds, then asserts separately so a failure names the action.
            Ui.run(act::isFinishing, 2000);
            assertTrue(action, act.isFinishing());
            Ui.stop();
        }
    }

    @Test
    public void ownLoginPageLogsIn() {
        // Logs out first so the page shows its login form, then submits admin/admin and waits for
        // router.loggedIn.
        TestRouter.logout();
        CommonActivity act = open(MacroContent.MACRO_CONTENT_LoginPage);
        View root = act.getWindow().getDecorView();
        Metro.submit(root, "admin", "admin");
        assertTrue(Ui.run(() -> router.loggedIn, 8000));
    }

    @Test
    public void newMessageLeavesTheList() {
        CommonActivity act = open(MacroContent.MACRO_CONTENT_SMSLayout);
        View add = null;
        // Finds the button by its click listener's class name, NewMessageClickListener. If several
        // views match, the last one wins.
        for (View v : Ui.all(act.getWindow().getDecorView(), View.class)) {
            View.OnClickListener l = shadowOf(v).getOnClickListener();
            if (l != null && l.getClass().getSimpleName().equals("NewMessageClickListener")) {
                add = v;
            }
        }
        assertNotNull(add);
        add.performClick();
        // The compose intent must come from a start for a result, carrying the compose CONTENT
        // ordinal.
        Intent next = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(MacroContent.MACRO_CONTENT_SMSLayoutNew.ordinal(), next.getIntExtra("CONTENT", -1));
        // the list stays open so that onActivityResult(204) can reload it
        assertFalse(act.isFinishing());
    }
}
