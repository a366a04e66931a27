/*
 * Robolectric tests of the style2 home screen (Style2Act) against the per-test router from
 * Style2TestBase. Each test sets router values, starts the screen with home(connected) or
 * loggedInHome, and waits for the background status poll to reach the views. Only then does it
 * click buttons or tiles and check the requests the router logged, the toasts and the dialogs. UI
 * checks after a click go through waitFor because results arrive from the poll or from request
 * threads, not in the same call.
 */
package style2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Button;
import android.widget.EditText;

import com.sydalia.ui.file.imi.FileAct_Imi;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class Style2HomeTest extends Style2TestBase {

    /** Logged in and polled once: the screen shows the router's login state. */
    private Style2Act loggedInHome() {
        // Logging the router in before the screen starts makes its first poll report a logged-in
        // state; waiting for state == 1 makes sure that poll has landed before a test clicks
        // anything.
        TestRouter.login();
        Style2Act act = home(true);
        assertTrue(waitFor(() -> act.state == 1));
        return act;
    }

    @Test
    public void pollShowsTheRouterStatus() {
        // These values feed the status poll: netstatus "0" shows as "Connected", and rx and tx are
        // joined as rx/tx, so the traffic label reads "1.5MB/20KB".
        router.set("netstatus", "0").set("rx", "1.5MB").set("tx", "20KB").set("active_time", "00:10:00");
        Style2Act act = home(false);
        // Waits for both the connected flag and the user count, because the labels fill only after
        // a poll. The labels checked next are read without waiting, so this same update must have
        // filled them.
        assertTrue(waitFor(() -> act.connected && "1 WIFI USER(S)".equals(act.outer.userCountLabel.getText().toString())));
        assertEquals("1.5MB/20KB", act.outer.trafficLabel.getText().toString());
        assertEquals("Connected", act.outer.statusLabel.getText().toString());
        // The router was never logged in, so the main button still offers LOGIN.
        assertEquals("LOGIN", act.button.getText().toString());
        // A recorded mts_home request shows the poll went through that page.
        assertNotNull(router.last("mts_home"));
    }

    @Test
    public void logInThroughTheMenuAndLogOut() {
        // Without TestRouter.login the button reads LOGIN, so this click opens the login menu as a
        // dialog instead of logging out.
        Style2Act act = home(true);
        act.button.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        Ui.all(dialogView(menu), EditText.class).get(0).setText("admin");
        Ui.all(dialogView(menu), EditText.class).get(1).setText("admin");
        find(dialogView(menu), Button.class, "LOGIN").performClick();
        // the status poll may relabel the button before the login's own result closes the menu
        assertTrue(waitFor(() -> !menu.isShowing()));
        assertTrue(router.loggedIn);
        assertTrue(waitFor(() -> "LOGOUT".equals(act.button.getText().toString())));

        // Once logged in, the same button logs out directly with no dialog; the result shows as a
        // toast and the label goes back to LOGIN.
        act.button.performClick();
        assertTrue(waitFor(() -> "Log out successfully".equals(toast())));
        assertFalse(router.loggedIn);
        assertTrue(waitFor(() -> "LOGIN".equals(act.button.getText().toString())));
    }

    @Test
    public void wrongPasswordKeepsTheMenuOpen() {
        Style2Act act = home(true);
        act.button.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        Ui.all(dialogView(menu), EditText.class).get(0).setText("admin");
        Ui.all(dialogView(menu), EditText.class).get(1).setText("secret");
        Button login = find(dialogView(menu), Button.class, "LOGIN");
        login.performClick();
        // A refused password shows its message as a TextView inside the menu. The LOGIN button
        // must be enabled again, so the user can retry without reopening the dialog.
        assertTrue(waitFor(() -> find(dialogView(menu), android.widget.TextView.class, "Name or password is incorrect.") != null));
        assertTrue(login.isEnabled());
        assertTrue(menu.isShowing());
        assertFalse(router.loggedIn);
        assertEquals("LOGIN", act.button.getText().toString());
    }

    @Test
    public void connectionTileDialsAndHangsUp() {
        // dial_mode "1" makes the connection tile dial by hand; with netstatus "0" the screen
        // starts out connected with its stats shown.
        router.set("dial_mode", "1").set("netstatus", "0");
        Style2Act act = loggedInHome();
        assertTrue(waitFor(() -> act.dialMode == 1 && act.outer.isStatsVisible()));
        // While connected, a click sends conn=1, and the screen then hides the stats and shows
        // "Disconnected". A second click sends conn=0 and restores them.
        act.outer.connectionTile.performClick();
        assertEquals("1", TestRouter.awaitRequest("conn", 5000).get("conn"));
        assertTrue(waitFor(() -> !act.outer.isStatsVisible()));
        assertEquals("Disconnected", act.outer.statusLabel.getText().toString());

        // Clearing the log keeps the next awaitRequest from matching the earlier conn=1 entry.
        router.clearLog();
        act.outer.connectionTile.performClick();
        assertEquals("0", TestRouter.awaitRequest("conn", 5000).get("conn"));
        assertTrue(waitFor(() -> act.outer.isStatsVisible()));
        assertEquals("Connected", act.outer.statusLabel.getText().toString());
    }

    @Test
    public void autoDialingAsksToOpenNetworkSettings() {
        Style2Act act = loggedInHome();
        assertTrue(waitFor(() -> act.dialMode == 0));
        act.outer.connectionTile.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(d).getMessage().toString().startsWith("The mode of dialing is auto"));
        assertEquals(null, router.last("conn"));
    }

    @Test
    public void wifiDiskTileOpensTheFileBrowser() {
        // With the router's SD card present the poll sets sdMode 1, and the tile starts
        // FileAct_Imi with modeKey byte 1.
        router.set("netstatus", "0");
        Style2Act act = loggedInHome();
        assertTrue(waitFor(() -> act.sdMode == 1));
        act.outer.wifiDiskTile.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(FileAct_Imi.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getByteExtra(FileAct_Imi.modeKey, (byte) 0));

        // Setting sd_st to "0" turns sdMode to 0 on a later poll. The tile then only shows a
        // toast, and no activity is started.
        router.set("sd_st", "0");
        assertTrue(waitFor(() -> act.sdMode == 0));
        act.outer.wifiDiskTile.performClick();
        assertEquals("Camera upload sd not exist", toast());
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void newSmsPopupShowsTheMessageAndCloses() {
        // One message added before login makes the home screen's poll raise the new-SMS popup.
        router.addSms(0, "5550100", "Top-up done");
        loggedInHome();
        // Waits for an AlertDialog that holds the message text, since a different dialog can be
        // the latest one while the poll is still running.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && find(dialogView(ShadowDialog.getLatestDialog()), android.widget.TextView.class, "Top-up done") != null));
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        // While the popup is up, the router's sms_sig must read "0".
        assertEquals("0", router.get("sms_sig"));
        click(dialogView(popup), "Close");
        assertFalse(popup.isShowing());
    }

    @Test
    public void watcherClosesTheScreensOnAuthLossAndNetworkChange() {
        Style2Act act = loggedInHome();
        // screen() opens the settings menu in its own host activity. The auth-lost broadcast must
        // finish that host and toast "Auth lost".
        Activity first = (Activity) screen(SettingViewLayout.class).getContext();
        act.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
        assertTrue(waitFor(first::isFinishing));
        assertEquals("Auth lost", toast());

        // A second settings host is opened because the first is already finishing. Giving
        // WifiManager a different BSSID and sending a connectivity change must close it with
        // "Network changed", while the home screen itself stays open.
        Activity second = (Activity) screen(SettingViewLayout.class).getContext();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo other = ShadowWifiInfo.newInstance();
        shadowOf(other).setBSSID("fc:dd:55:00:00:02");
        shadowOf(wifi).setConnectionInfo(other);
        act.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertTrue(waitFor(second::isFinishing));
        assertEquals("Network changed", toast());
        assertFalse(act.isFinishing());
    }
}
