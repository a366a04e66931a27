/*
 * Robolectric tests of the home screen's quick-access tiles, whose contents live in the
 * quick_access preferences as MetroItemType ordinals under quick_<slot>_v1. tap() puts a type into
 * slot 0 and reports what a click opened. The chooser tests walk CommonPrefrence pages started for
 * result, pick a slot in the QuickAccessLauncher dialog and hand the result back to the home
 * activity themselves. A last test checks the list of extra functions.
 */
package zallaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceScreen;
import android.view.View;

import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The four quick-access tiles on the home screen and the "add component" pages that fill them. */
@RunWith(RobolectricTestRunner.class)
public class QuickAccessTest extends Metro {

    /**
     * Slot n is stored as quick_n_v1, holding the ordinal of its MetroItemType.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("quick_access", Context.MODE_PRIVATE);
    }

    static String title(MetroMainAct act, int slot) {
        return ((MetroItemView) act.quickPanel.slots.get(slot)).titleView.getText().toString();
    }

    static View tile(MetroMainAct act, int slot) {
        // The clickable tile is the title label's parent view.
        return ((View) ((MetroItemView) act.quickPanel.slots.get(slot)).titleView.getParent());
    }

    /** What a tap on slot 0 holding the type opened: the page host's CONTENT, an activity, or a dialog. */
    static String tap(MetroMainAct act, MetroItemType type) {
        // Saving first means each call replaces slot 0, so only the last type tapped stays stored.
        act.saveSlot(0, type.ordinal());
        // Kept so that a dialog already on screen is not taken for one this click opened.
        Object before = Metro.dialog();
        tile(act, 0).performClick();
        Intent i = Metro.nextIntent(act);
        if (i != null) {
            // Page-host targets give the MacroContent name, other activities their short class
            // name, and intents without a component their action, as for the camera.
            return i.hasExtra("CONTENT") && i.getComponent().getShortClassName().endsWith("CommonActivity")
                    ? MacroContent.values()[i.getIntExtra("CONTENT", 0)].name()
                    : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction();
        }
        // With no activity started, the result is the simple class name of a newly shown dialog,
        // or "-" when nothing opened.
        return Metro.dialog() != before && Metro.dialog().isShowing() ? Metro.dialog().getClass().getSimpleName() : "-";
    }

    @Test
    public void tilesFromPrefsOpenTheirEntries() {
        Metro.mediaStore();
        // Written before the activity opens, so the slots are filled from these values at start;
        // slot 2 has no key and shows the add prompt.
        prefs().edit().putInt("quick_0_v1", MetroItemType.setting.ordinal())
                .putInt("quick_1_v1", MetroItemType.Loginout.ordinal()).commit();
        MetroMainAct act = Metro.home();
        assertEquals(act.getString(R.string.leftmenu_setting), title(act, 0));
        assertEquals(act.getString(R.string.clicktologin), title(act, 1));
        assertEquals(act.getString(R.string.clicktoaddcomponents), title(act, 2));
        // While logged out, the setting tile is gated by the login dialog.
        assertEquals("LoginOutsideTouchDialog", tap(act, MetroItemType.setting));
        Metro.dialog().dismiss();

        TestRouter.login();
        assertTrue(Ui.run(MetroMainAct::isSupportedMode, 5000));
        // Pairs of item type name and expected target, walked two entries at a time.
        String[] expected = {"Connection", "MACRO_CONTENT_CONNECTION", "setting", "MACRO_CONTENT_SETTING",
                "more", "zallaVel.CommonPrefrence", "advance_setting", "com.zennora.set.Preferencetest_High",
                "mac_filter_setting", "MACRO_CONTENT_SettingMACFilterSetting", "internet_camera",
                "android.media.action.IMAGE_CAPTURE", "http_share", "MACRO_CONTENT_HTTPSHARE",
                "wps_setting_page", "MACRO_CONTENT_Setting_Advance_WPS", "quick_my_smartfren", "MACRO_CONTENT_MYSMARFREN",
                "web_rtc", "MACRO_CONTENT_WEB_RTC"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], tap(act, MetroItemType.valueOf(expected[i])));
        }
        // Each tap saved into slot 0, so the last pair's type is what remains.
        assertEquals(MetroItemType.web_rtc.ordinal(), prefs().getInt("quick_0_v1", -1));

        // Slot 1 holds the Loginout item, which logs out when logged in.
        tile(act, 1).performClick();
        assertNotNull(TestRouter.awaitRequest("login_exit", 5000));
        assertTrue(Ui.run(() -> act.getString(R.string.w_loggedoutsuccessfully).equals(ShadowToast.getTextOfLatestToast()), 5000));

        // A long press offers removal; removing stores Default's ordinal and the tile shows the
        // add prompt again.
        tile(act, 1).performLongClick();
        AlertDialog remove = (AlertDialog) Metro.dialog();
        Metro.withText(remove.getWindow().getDecorView(), act.getString(R.string.quickaccess_removecomponent)).performClick();
        assertEquals(MetroItemType.Default.ordinal(), prefs().getInt("quick_1_v1", -1));
        assertEquals(act.getString(R.string.clicktoaddcomponents), title(act, 1));
    }

    /** Clicks the row with the given title on a CommonPrefrence page. */
    static void row(CommonPrefrence page, int title) {
        // Compares each row's title with the string resource and calls the page's own
        // onPreferenceClick for every match, so no view click is needed.
        PreferenceScreen screen = page.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (screen.getPreference(i).getTitle().toString().equals(page.getString(title))) {
                page.onPreferenceClick(screen.getPreference(i));
            }
        }
    }

    /** Runs the chosen row's intro dialog "Add" on the sub-page and hands its result to the top page. */
    static void choose(CommonPrefrence top, int group, int item) throws Exception {
        // The top page starts the group's sub-page for result. The sub-page row opens an intro
        // dialog whose Add button must finish it, and its result intent is then delivered to the
        // top page as RESULT_OK.
        row(top, group);
        ShadowActivity.IntentForResult req = shadowOf(top).getNextStartedActivityForResult();
        CommonPrefrence sub = Ui.start(CommonPrefrence.class, req.intent);
        row(sub, item);
        Metro.withText(Metro.dialog().getWindow().getDecorView(), sub.getString(R.string.components_addcomponents)).performClick();
        assertTrue(sub.isFinishing());
        shadowOf(top).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
    }

    /**
     * The chooser page's result, handed back to the home screen with its request code as the host
     * does (receiveResult matches intents without extras, so the sub-pages' requests would shadow it).
     */
    static void handBack(MetroMainAct act, ShadowActivity.IntentForResult add, Activity page) {
        // The main looper is idled first, so work the page queued before finishing has run and its
        // result is set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        act.onActivityResult(add.requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void addComponentThroughSlotChooser() throws Exception {
        MetroMainAct act = Metro.home();
        tile(act, 0).performClick();
        // An empty tile starts the chooser for result, with the act_add_shortcut ordinal as
        // request code; its top page lists three groups.
        ShadowActivity.IntentForResult add = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ActionType.act_add_shortcut.ordinal(), add.requestCode);
        CommonPrefrence top = Ui.start(CommonPrefrence.class, add.intent);
        assertEquals(3, top.getPreferenceScreen().getPreferenceCount());

        choose(top, R.string.components_shortcutcommmonfunction, R.string.components_item_status);
        QuickAccessLauncher picker = Ui.all(Metro.dialog().getWindow().getDecorView(), QuickAccessLauncher.class).get(0);
        // The test expects tile2 to fill slot 1, the key quick_1_v1 checked below.
        picker.tile2.performClick();
        assertEquals(act.getString(R.string.operation_succeeds), ShadowToast.getTextOfLatestToast());
        assertTrue(top.isFinishing());
        handBack(act, add, top);
        assertEquals(MetroItemType.Status.ordinal(), prefs().getInt("quick_1_v1", -1));
        assertEquals(act.getString(R.string.leftmenu_status), title(act, 1));

        CommonPrefrence again = Ui.start(CommonPrefrence.class, add.intent);
        choose(again, R.string.components_shortcutsetting, R.string.components_item_macfilter);
        picker = Ui.all(Metro.dialog().getWindow().getDecorView(), QuickAccessLauncher.class).get(0);
        picker.tile2.performClick();
        AlertDialog warning = (AlertDialog) Metro.dialog();
        // Slot 1 is now occupied, so the picker warns before replacing it; the positive button
        // confirms.
        assertEquals(act.getString(R.string.shortcutreplacewarning), shadowOf(warning).getMessage().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        handBack(act, add, again);
        assertEquals(MetroItemType.mac_filter_setting.ordinal(), prefs().getInt("quick_1_v1", -1));
        assertEquals(act.getString(R.string.setting_advance_macfilter), title(act, 1));

        // the same function a second time is refused by the home screen
        CommonPrefrence twice = Ui.start(CommonPrefrence.class, add.intent);
        choose(twice, R.string.components_shortcutsetting, R.string.components_item_macfilter);
        // tile4 aims at slot 3, but mac_filter_setting already sits in slot 1, so the home screen
        // refuses it with the quickaccess_exist toast.
        Ui.all(Metro.dialog().getWindow().getDecorView(), QuickAccessLauncher.class).get(0).tile4.performClick();
        handBack(act, add, twice);
        // Default is also the fallback value, so the check passes whether the key was written as
        // Default or never written.
        assertEquals(MetroItemType.Default.ordinal(), prefs().getInt("quick_3_v1", MetroItemType.Default.ordinal()));
        assertEquals(act.getString(R.string.quickaccess_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void morePageListsItsEntries() {
        CommonPrefrence more = Ui.start(CommonPrefrence.class,
                new Intent().putExtra("CONTENT", PrefPageType.More_fuction.ordinal()));
        PreferenceScreen screen = more.getPreferenceScreen();
        assertEquals(4, screen.getPreferenceCount());
        assertEquals(more.getString(R.string.components_item_mysmartfren), screen.getPreference(0).getTitle());
        assertEquals(more.getString(R.string.components_item_wancamera), screen.getPreference(3).getTitle());
        // The HTTP share row starts that share's login activity.
        row(more, R.string.components_item_httpshare);
        assertEquals("com.sydalia.ui.file.HTTPShare.HttpShareLoginAct",
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
