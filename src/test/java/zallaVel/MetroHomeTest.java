/*
 * Robolectric tests that open the home activity against the in-memory router and check what its
 * status poller shows. Each test changes router keys, either before Metro.home() so the first
 * reply already carries them, or afterwards. It then uses Ui.run both to wait for a condition
 * within a time limit and, with a condition that is always false, as a plain wait. setUp fills the
 * traffic counters so the usage row has values. The tests cover status icons and badges, the
 * firmware-update prompt, menu rows chosen by swver, pausing of the poller, the MSISDN lookup
 * through the router's proxy pages and the SMS badge.
 */
package zallaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pages.other.utils.WaterWaveView2;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import router.RouterStub;

/** The home screen's status from the 1 s poller, the menu rows by firmware level, the MSISDN. */
@RunWith(RobolectricTestRunner.class)
public class MetroHomeTest extends Metro {

    @Before
    public void setUp() {
        // Traffic counters are "<number> <unit>" strings; "all" at 5.5 MB is the value the
        // usage-row assertion in statusShowsRouterState looks for.
        router.set("all", "5.5 MB").set("tx", "1 MB").set("rx", "4.5 MB").set("t_all", "9 MB").set("t_tx", "2 MB")
                .set("t_rx", "7 MB");
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(MetroMainAct act, String id) {
        return Metro.view(act, id).getVisibility() == View.VISIBLE;
    }

    private static int image(MetroMainAct act, String id) {
        // Compares resource ids, not pixels: Robolectric's drawable shadow reports the id the
        // drawable was created from, which is matched against the App icon tables.
        return shadowOf(((ImageView) Metro.view(act, id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * True when Metro.withText finds a view under the chip showing this count.
     */
    private static boolean badge(View chip, String count) {
        return Metro.withText(chip, count) != null;
    }

    @Test
    public void statusShowsRouterState() {
        // pin_state 2 is "PIN required" in the router's key list, so the PIN group shows its PIN
        // line and not the PUK line; sig 3 selects signalIcons[3].
        router.set("pin_state", "2").set("sd_st", "0").set("sig", "3");
        // One unread inbox message makes the router compute sms_ind as "1,1", the count behind
        // btn2's badge of 1.
        router.addSms(0, "0811", "hello");
        MetroMainAct act = Metro.home();
        // 80% is the router's default batt_p.
        assertEquals("80%", Metro.text(act, "tvBattery"));
        assertEquals(App.batteryIcons[9], image(act, "ivBattery"));
        assertEquals(App.signalIcons[3], image(act, "ivSingal"));
        assertEquals(App.networkIcons[1], shadowOf(Metro.view(act, "ivConn").getBackground()).getCreatedFromResId());
        // The wave runs at the default netstatus of 9; MetroMenuTest shows it stopping at 8.
        assertTrue(((WaterWaveView2) Metro.view(act, "wave2")).isRunning());
        assertTrue(shown(act, "ivSingal_mode1") && shown(act, "vgWifi") && shown(act, "vgSdcard"));
        assertTrue(shown(act, "vgPin") && shown(act, "tvPin_pin") && !shown(act, "tvPin_puk"));
        assertNotNull(Metro.withText(Metro.view(act, "usageArea"), "5.5 MB"));
        assertTrue(badge(Metro.view(act, "btn2"), "1") && badge(Metro.view(act, "btn3"), "1"));

        // Changes made after the screen is open reach it only through later polls, hence the waits
        // below. With sim 0 the router computes pin as -1, and the vgUim group replaces the PIN
        // group.
        router.set("sim", "0").set("op_mode", "WCDMA").set("sd_st", "1").set("batt_p", "15");
        assertTrue(Ui.run(() -> shown(act, "vgUim") && !shown(act, "vgPin"), 5000));
        assertTrue(Ui.run(() -> shown(act, "ivSingal_mode2") && !shown(act, "vgSdcard"), 5000));
        // No wait here: batt_p travels in the router's mark_title reply together with pin, op_mode
        // and sd_st, which the waits above already saw change.
        assertEquals("15%", Metro.text(act, "tvBattery"));
        assertEquals(App.batteryIcons[1], image(act, "ivBattery"));
    }

    @Test
    public void fotaPromptAndClearTips() throws Exception {
        // fota 3 present at start makes the home screen open the FOTA page at once, as the CONTENT
        // extra shows, while btnFota stays visible.
        router.set("swver", "HW_B03_1").set("fota", "3");
        MetroMainAct act = Metro.home();
        Intent fota = Metro.nextIntent(act);
        assertEquals(MacroContent.MACRO_CONTENT_FOTA.ordinal(), fota.getIntExtra("CONTENT", -1));
        assertTrue(shown(act, "btnFota"));

        // A later fota 5 raises the new-update notice dialog instead of opening a page.
        router.set("fota", "5");
        assertTrue(Ui.run(() -> Metro.dialog() instanceof AlertDialog && Metro.dialog().isShowing(), 5000));
        AlertDialog notice = (AlertDialog) Metro.dialog();
        assertEquals(act.getString(R.string.newupdate_notice), shadowOf(notice).getMessage().toString());
        // Confirming sends fota_clear_new_tips with clear=1; the router then sets fota back to 0,
        // so later polls no longer carry the notice value.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("1", TestRouter.awaitRequest("fota_clear_new_tips", 5000).get("clear"));
    }

    @Test
    public void firmwareLevelSetsMenuRows() {
        // With the default swver SW_1.0 the menu has four rows and no online-update row.
        MetroMainAct act = Metro.home();
        Metro.view(act, "btnMenu").performClick();
        assertTrue(act.menuPopup.isShowing());
        ViewGroup rows = (ViewGroup) act.menuPopup.getContentView().findViewById(10056);
        assertTrue(Ui.run(() -> rows.getChildCount() == 4, 5000));
        assertNotNull(Metro.withText(rows, act.getString(R.string.leftmenu_about)));
        assertEquals(null, Metro.withText(rows, act.getString(R.string.leftmenu_onlineupdate)));

        // swver is changed across a reconnect: the router is stopped until deviceConnected turns
        // false, then a new one is started. Its store begins at the defaults, so swver and the
        // counters are set on it again.
        router.set("swver", "SW_B01");
        router.stop();
        assertTrue(Ui.run(() -> !act.deviceConnected, 5000));
        TestRouter.setUp().set("swver", "SW_B01").set("all", "5.5 MB").set("tx", "1 MB").set("rx", "4.5 MB");
        // Five rows within 8 s means the menu was rebuilt for SW_B01 with the online-update row
        // added.
        assertTrue(Ui.run(() -> rows.getChildCount() == 5, 8000));
        Metro.view(act, "btnMenu").performClick();
        assertNotNull(Metro.withText(rows, act.getString(R.string.leftmenu_onlineupdate)));
    }

    @Test
    public void pollingStopsWhileHiddenAndResumes() {
        Metro.home();
        // Pauses and stops the first started activity through its controller, so the poller should
        // halt.
        Ui.started.get(0).pause().stop();
        // The first wait lets a request already in flight land before the log is cleared; the next
        // 2.5 s span two 1 s poll periods, in which at most one stray request is allowed.
        Ui.run(() -> false, 1500);
        router.clearLog();
        Ui.run(() -> false, 2500);
        assertTrue(router.requests("simplifed_mark_m_status").size() <= 1);
        // Starting and resuming again must bring the status request back within 5 s.
        Ui.started.get(0).start().resume();
        assertNotNull(TestRouter.awaitRequest("simplifed_mark_m_status", 5000));
    }

    @Test
    public void msisdnThroughRouterProxy() {
        MetroMainAct act = Metro.home();
        // The number comes from a lookup: the app posts to proxy_post, and the router answers
        // httpproxy/post_response with its msisdn key only when the posted data holds the ICCID in
        // quotes.
        assertTrue(Ui.run(() -> Metro.text(act, "tvMsisdn").equals("628000000001"), 8000));
        assertEquals(act.getString(R.string.w_xlgonumber), Metro.text(act, "tvMsisdnTitle"));
        RouterStub.Request post = router.last("proxy_post");
        assertTrue(post.get("data").contains(router.get("iccid")));
        assertEquals("28", post.get("timeout"));
        // the router lost, then back with another number
        router.stop();
        assertTrue(Ui.run(() -> !act.deviceConnected, 5000));
        // The new router holds a different msisdn, so the field changing shows the lookup is made
        // again after the reconnect.
        TestRouter.setUp().set("msisdn", "628000000002");
        assertTrue(Ui.run(() -> Metro.text(act, "tvMsisdn").equals("628000000002"), 8000));
    }

    @Test
    public void spacedSmsCountShowsOnTheBadge() {
        MetroMainAct act = Metro.home();
        // The space after the comma must not stop the badge from reading 4; setting sms_ind
        // replaces the value the router would compute from the inbox.
        router.set("sms_ind", "1, 4");
        assertTrue(Ui.run(() -> badge(Metro.view(act, "btn2"), "4"), 5000));
    }
}
