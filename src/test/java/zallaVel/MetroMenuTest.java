/*
 * Robolectric tests of navigation from the home screen. Side menu rows, home chips and the PIN
 * group each start a screen, but only after login. The connection group toggles the data link
 * through the router's conn page, broadcasts and back presses give toasts, and a right swipe
 * closes a settings page. opens() reduces each click to a name that the assertions compare.
 */
package zallaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;
import com.zennora.set.Preferencetest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The side menu rows and home chips with their login gate, the connection toggle, receiver and back keys. */
@RunWith(RobolectricTestRunner.class)
public class MetroMenuTest extends Metro {

    @Before
    public void setUp() {
        // Every test here runs with swver SW_B03; the first test looks up menu rows by ids 1 to 5
        // under it.
        router.set("swver", "SW_B03");
    }

    /** Clicks the view and returns the screen it opened (CONTENT for the page host). */
    static String opens(Activity act, View v) {
        v.performClick();
        Intent i = Metro.nextIntent(act);
        // No started activity means the click did something else, such as showing the login
        // dialog.
        if (i == null) {
            return "nothing";
        }
        String name = i.getComponent().getShortClassName();
        // Screens on the page host are named by the MacroContent constant at the CONTENT ordinal,
        // other screens by their short class name.
        return i.hasExtra("CONTENT") ? MacroContent.values()[i.getIntExtra("CONTENT", 0)].name() : name;
    }

    static boolean loginShown() {
        Dialog d = Metro.dialog();
        // The login dialog is recognised by its class name alone.
        return d != null && d.isShowing() && d.getClass().getName().contains("LoginOutsideTouchDialog");
    }

    @Test
    public void menuRowsOpenTheirScreensBehindLogin() {
        MetroMainAct act = Metro.home();
        Metro.view(act, "btnMenu").performClick();
        View menu = act.menuPopup.getContentView();
        assertTrue(Ui.run(() -> menu.findViewById(5) != null, 5000));
        // While logged out, a gated row starts nothing and shows the login dialog instead.
        assertEquals("nothing", opens(act, menu.findViewById(1)));
        assertTrue(loginShown());
        Metro.dialog().dismiss();

        TestRouter.login();
        // The app learns of the login through its polling, so rows are tried only once
        // isSupportedMode turns true.
        assertTrue(Ui.run(MetroMainAct::isSupportedMode, 5000));
        assertEquals("MACRO_CONTENT_SettingBasicSetting", opens(act, menu.findViewById(1)));
        menu.findViewById(2).performClick();
        Intent disk = Metro.nextIntent(act);
        assertEquals(FileAct_Imi.class.getName(), disk.getComponent().getClassName());
        // The disk row starts FileAct_Imi directly, with mode byte 1.
        assertEquals(1, disk.getByteExtra(FileAct_Imi.modeKey, (byte) 0));
        assertEquals("MACRO_CONTENT_FOTA", opens(act, menu.findViewById(3)));
        assertEquals("MACRO_CONTENT_STATUS", opens(act, menu.findViewById(4)));
        assertEquals("MACRO_CONTENT_ABOUT", opens(act, menu.findViewById(5)));
        // Picking a row also closes the popup.
        assertFalse(act.menuPopup.isShowing());
    }

    @Test
    public void homeChipsAndConnectionToggle() {
        MetroMainAct act = Metro.home();
        assertEquals("MACRO_CONTENT_WF_USR_STATUS", opens(act, Metro.view(act, "btn3")));
        assertEquals("nothing", opens(act, Metro.view(act, "btn1")));
        assertTrue(loginShown());
        Metro.dialog().dismiss();
        // The connection toggle is INVISIBLE, not GONE, until login.
        assertEquals(View.INVISIBLE, Metro.view(act, "vgConn").getVisibility());

        TestRouter.login();
        assertTrue(Ui.run(() -> Metro.view(act, "vgConn").getVisibility() == View.VISIBLE, 5000));
        assertEquals("MACRO_CONTENT_USSD", opens(act, Metro.view(act, "btn1")));
        assertEquals("MACRO_CONTENT_SMSLayout", opens(act, Metro.view(act, "btn2")));
        assertEquals("MACRO_CONTENT_Setting_Advance_PIN", opens(act, Metro.view(act, "vgPin")));
        // fota 2 only reveals btnFota; unlike fota 3 in MetroHomeTest, it opens no page.
        router.set("fota", "2");
        assertTrue(Ui.run(() -> Metro.view(act, "btnFota").getVisibility() == View.VISIBLE, 5000));
        assertEquals("MACRO_CONTENT_FOTA", opens(act, Metro.view(act, "btnFota")));

        // At the default netstatus 9 the click sends conn=1, which the router takes as hanging up.
        Metro.view(act, "vgConn").performClick();
        assertEquals("1", TestRouter.awaitRequest("conn", 5000).get("conn"));
        // The log is cleared because awaiting a page also counts a request already logged, which
        // would return the first conn request.
        router.clearLog();
        // netstatus 8 stops the wave, after which the click sends conn=0, which the router takes
        // as dialling.
        router.set("netstatus", "8");
        assertTrue(Ui.run(() -> !((com.pages.other.utils.WaterWaveView2) Metro.view(act, "wave2")).isRunning(), 5000));
        Metro.view(act, "vgConn").performClick();
        assertEquals("0", TestRouter.awaitRequest("conn", 5000).get("conn"));
    }

    @Test
    public void receiverAndBackKeys() {
        MetroMainAct act = Metro.home();
        act.sendBroadcast(new Intent("com.sydalia.webserver.auth.lost"));
        // A 200 ms wait on a condition that is always false lets the receiver's work run before
        // the toast is read.
        Ui.run(() -> false, 200);
        assertEquals(act.getString(R.string.auth_lost), ShadowToast.getTextOfLatestToast());
        // The receiver also passes the loss on as its own child broadcast.
        assertTrue(sent("com.sydalia.webserver.auth.lost.child"));

        act.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Ui.run(() -> false, 200);
        assertTrue(sent("com.sydalia.network.change"));
        assertEquals(act.getString(R.string.w_neytworkchanged), ShadowToast.getTextOfLatestToast());

        // The first back press only warns; the second finishes the activity.
        act.onBackPressed();
        assertEquals(act.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    private static boolean sent(String action) {
        // Scans every broadcast Robolectric recorded for the application.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void swipeRightClosesScreen() {
        Activity page = Ui.start(Preferencetest.class, new Intent());
        View root = page.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // A mostly horizontal drag over 100 ms: x goes 10, 110, 220 while y moves only 10 px.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 110, 205, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 220, 210, 0));
        assertTrue(page.isFinishing());
    }
}
