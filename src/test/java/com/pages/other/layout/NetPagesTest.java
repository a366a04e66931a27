/*
 * Checks the settings menu rows, network operator selection, roaming, DMZ and the HTTP share login
 * against the test router. Each test opens its page through PageHelper, acts on it through view
 * ids and texts, and then checks the requests the router got, its stored values and the toast
 * shown. The operator test leans on how the operator rows are built: row 5's numeric code and last
 * column become the PLMN sent on register.
 */
package com.pages.other.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.pages.other.PageHelper;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings menu, network operators, roaming, DMZ and the HTTP share login against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetPagesTest extends PageHelper {

    /**
     * Waits up to 8000 ms for the latest toast to read the string resource; false if it never
     * does.
     */
    private boolean toast(int text) {
        return TestRouter.waitFor(() -> a.getString(text).equals(ShadowToast.getTextOfLatestToast()), 8000);
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        open(MacroContent.MACRO_CONTENT_SETTING, SettingsLayout.class);
        // Each pair is a row's view id and the CONTENT ordinal the started CommonActivity must
        // carry.
        int[][] rows = {{103, MacroContent.MACRO_CONTENT_Setting_Advance_NetworkOperators.ordinal()},
                {104, MacroContent.MACRO_CONTENT_Setting_Roaming.ordinal()},
                {118, MacroContent.MACRO_CONTENT_USSD.ordinal()}, {119, MacroContent.MACRO_CONTENT_Setting_DMZ.ordinal()}};
        for (int[] row : rows) {
            a.findViewById(row[0]).performClick();
            // getNextStartedActivity removes each start it returns, so each pass sees only the
            // start its own click caused.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(row[1], next.getIntExtra("CONTENT", -1));
        }
    }

    @Test
    public void operatorsSwitchToManualSearchOverPagesAndRegister() {
        // netstatus "0" is the state under which the page loads with radio 101 checked.
        r.set("netstatus", "0");
        for (int i = 0; i < 12; i++) {
            // Row i has "2" in its first column only for row 0, code "510" plus 10+i, and "7" or
            // "2" for even or odd i; row 5 thus gets 51015 and "2".
            r.operators.add(new String[] {i == 0 ? "2" : "1", "Op" + i, "O" + i, "510" + (10 + i), i % 2 == 0 ? "7" : "2"});
        }
        NetOperationLayout page = open(MacroContent.MACRO_CONTENT_Setting_Advance_NetworkOperators, NetOperationLayout.class);
        // The first load is done when radio 101 is checked and initialized has dropped to false.
        assertTrue(TestRouter.waitFor(() -> page.radioGroup.getCheckedRadioButtonId() == 101 && !page.initialized, 8000));
        assertEquals(View.GONE, page.searchRow.getVisibility());

        ((RadioButton) a.findViewById(102)).performClick();
        // Picking radio 102 sends set_op with mode "1" and, on success, shows the search row.
        assertEquals("1", TestRouter.awaitRequest("set_op", 8000).get("mode"));
        assertTrue(toast(R.string.operation_succeeds));
        assertEquals(View.VISIBLE, page.searchRow.getVisibility());

        page.searchRow.performClick();
        // Clicking the search row lists all 12 operators, by which point op_list has been
        // requested twice.
        assertTrue(TestRouter.waitFor(() -> page.opList.getChildCount() == 12, 8000));
        assertEquals(2, r.requests("op_list").size());
        assertTrue(PageHelper.shows(a, "Op11"));

        page.opList.getChildAt(5).performClick();
        assertTrue(TestRouter.waitFor(() -> TestRouter.last("set_op").get("plmn") != null, 8000));
        // Tapping row 5 registers with its code and last column joined by a comma: "51015" and "2"
        // give "51015,2".
        assertEquals("51015,2", TestRouter.last("set_op").get("plmn"));
        // After registering, two more op_list requests are made, bringing the count to 4.
        assertTrue(TestRouter.waitFor(() -> r.requests("op_list").size() == 4, 8000));
        assertEquals("Op5", r.get("cspn"));
        // The router now reports row 5's name as cspn and marks it with "2", the value row 0 had
        // before.
        assertEquals("2", r.operators.get(5)[0]);
    }

    @Test
    public void roamingSwitchesAndALockedSimDisablesIt() {
        RoamLayout page = open(MacroContent.MACRO_CONTENT_Setting_Roaming, RoamLayout.class);
        // The roaming page loads with radio 102 checked and initialized cleared.
        assertTrue(TestRouter.waitFor(() -> page.radioGroup.getCheckedRadioButtonId() == 102 && !page.initialized, 8000));
        ((RadioButton) a.findViewById(101)).performClick();
        // Picking radio 101 sends set_stk with stk_roam "2", which the router then stores.
        assertEquals("2", TestRouter.awaitRequest("set_stk", 8000).get("stk_roam"));
        assertTrue(toast(R.string.operation_succeeds));
        assertEquals("2", r.get("stk_roam"));
        // The first page is destroyed so the reopen below replaces c and a, and tearDown destroys
        // only the second.
        c.destroy();

        // With pin_state "2" the page shows the PIN-locked message, keeps the group disabled and
        // leaves 101 checked.
        r.set("pin_state", "2");
        RoamLayout locked = open(MacroContent.MACRO_CONTENT_Setting_Roaming, RoamLayout.class);
        assertTrue(PageHelper.waitShows(a, a.getString(R.string.pinsetting_remainingofattempts_pinlocked)));
        assertEquals(View.VISIBLE, locked.container.getVisibility());
        assertFalse(locked.radioGroup.isEnabled());
        assertEquals(101, locked.radioGroup.getCheckedRadioButtonId());
    }

    @Test
    public void dmzRefusesAnAddressOutsideTheLanAndSavesAGoodOne() {
        DMZLayout page = open(MacroContent.MACRO_CONTENT_Setting_DMZ, DMZLayout.class);
        // DMZ starts off: radio 101 checked and enabled false.
        assertTrue(TestRouter.waitFor(() -> page.modeGroup.getCheckedRadioButtonId() == 101 && !page.enabled, 8000));
        // The address row is INVISIBLE, not GONE, until radio 102 turns DMZ on.
        assertEquals(View.INVISIBLE, ((View) page.ipEdit.getParent()).getVisibility());
        ((RadioButton) a.findViewById(102)).performClick();
        assertEquals(View.VISIBLE, ((View) page.ipEdit.getParent()).getVisibility());

        View apply = text(R.string.apply);
        // An address outside the LAN is caught on the page: the error text shows and no set_dmz
        // request is sent.
        page.ipEdit.setText("10.0.0.5");
        apply.performClick();
        assertEquals(a.getString(R.string.dmz_error_invalidip), page.errorView.getText().toString());
        assertNull(TestRouter.last("set_dmz"));

        page.ipEdit.setText("192.168.1.50");
        apply.performClick();
        // A LAN address is sent with dmz_enable "1" and stored on the router with that address.
        assertEquals("1", TestRouter.awaitRequest("set_dmz", 8000).get("dmz_enable"));
        assertTrue(toast(R.string.operation_succeeds));
        assertEquals("192.168.1.50", r.get("dmz_ip"));
        assertEquals("1", r.get("dmz_enable"));
    }

    @Test
    public void httpShareLogsInToTheTypedShareAndOpensItsFiles() {
        // The admin is logged out first, so the share login runs from a logged-out state.
        r.logout();
        HttpShareLayout page = open(MacroContent.MACRO_CONTENT_HTTPSHARE, HttpShareLayout.class);
        // The share address is the router's address with a trailing slash; the same string must
        // reach the file list and the preferences.
        String url = "http://" + r.address() + "/";
        page.urlEdit.setText(url);
        page.usernameEdit.setText(r.get("rlogin_username"));
        page.passwordEdit.setText(r.get("rlogin_pwd"));
        text(R.string.httpshare_login).performClick();
        // peekNextStartedActivity polls without taking the start, which getNextStartedActivity
        // then takes.
        assertTrue(TestRouter.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 8000));
        Intent files = shadowOf(a).getNextStartedActivity();
        assertEquals(FileAct_Imi.class.getName(), files.getComponent().getClassName());
        assertEquals(url, files.getStringExtra("url"));
        assertTrue(r.shareLoggedIn);
        // The typed address is saved under HttpShareLoginAct.KEY_URL in the preferences named
        // after the package.
        assertEquals(url, a.getSharedPreferences(a.getPackageName(), 0).getString(HttpShareLoginAct.KEY_URL, null));
    }
}
