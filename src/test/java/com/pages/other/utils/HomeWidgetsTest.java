/*
 * Checks the home screen widgets of MetroMainAct against a RouterStub. The water wave runs while
 * connected and stops when netstatus drops. The usage row fills from stub values, keeps updating
 * and changes on tap, and the chip badges show SMS and user counts. Each home test calls
 * TestRouter.setUp and login before building the activity, then destroys it and calls
 * Metro.settle. A separate test checks that QuickStartMaster marks the picked row and stores its
 * id in shared preferences.
 */
package com.pages.other.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.sydalia.ui.Main.CommonActivity;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import router.RouterStub;
import zallaVel.MetroMainAct;

/** The home screen's wave, usage row and chip badges as the main screen shows them; the quick-start panel. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

    /**
     * Returns the first visible TextView in the chip whose whole text is digits, or "" if none.
     * "2" matches and "2 new" does not, because matches needs the whole string.
     */
    private static String badge(WdgButtonTin chip) {
        for (TextView t : Ui.all(chip, TextView.class)) {
            if (t.getVisibility() == View.VISIBLE && t.getText().toString().matches("\\d+")) {
                return t.getText().toString();
            }
        }
        return "";
    }

    /**
     * Joins every TextView text with '|' after each, as in "12 MB|3 MB|", so two snapshots of a
     * widget can be compared.
     */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        for (TextView t : Ui.all(v, TextView.class)) {
            b.append(t.getText()).append('|');
        }
        return b.toString();
    }

    @Test
    public void homeScreenShowsConnectionUsageAndCounts() {
        RouterStub r = TestRouter.setUp();
        TestRouter.login();
        // Two inbox messages should make btn2's badge read "2"; btn3's badge must equal the stub's
        // user count.
        r.addSms(0, "0811", "a");
        r.addSms(0, "0822", "b");
        r.set("all", "12 MB").set("rx", "3 MB");
        ActivityController<MetroMainAct> c = Robolectric.buildActivity(MetroMainAct.class).setup();
        MetroMainAct a = c.get();
        WaterWaveView2 wave = (WaterWaveView2) a.findViewById(R.id.wave2);
        WdgUsage usage = (WdgUsage) a.findViewById(R.id.usageArea);
        // Waits for both the running wave and loaded usageData before reading badges.
        assertTrue(TestRouter.waitFor(() -> wave.isRunning() && usage.usageData != null, 10000));
        assertTrue(TestRouter.waitFor(() -> "2".equals(badge((WdgButtonTin) a.findViewById(R.id.btn2))), 8000));
        assertEquals(String.valueOf(r.users.size()), badge((WdgButtonTin) a.findViewById(R.id.btn3)));

        // Tapping textContainer moves index to 1 and changes the shown texts.
        String first = texts(usage);
        usage.textContainer.performClick();
        assertEquals(1, usage.index);
        assertNotEquals(first, texts(usage));

        // netstatus "0" must stop the wave within 10 seconds.
        r.set("netstatus", "0");
        assertTrue(TestRouter.waitFor(() -> !wave.isRunning(), 10000));
        c.destroy();
        zallaVel.Metro.settle(c.get());
    }

    @Test
    public void usageRowKeepsUpdatingAfterAnEmptyReceivedSize() {
        RouterStub r = TestRouter.setUp();
        TestRouter.login();
        // rx is set empty; the row must still show "12 MB" and then pick up the later change to
        // "13 MB".
        r.set("all", "12 MB").set("rx", "");
        ActivityController<MetroMainAct> c = Robolectric.buildActivity(MetroMainAct.class).setup();
        WdgUsage usage = (WdgUsage) c.get().findViewById(R.id.usageArea);
        assertTrue(TestRouter.waitFor(() -> texts(usage).contains("12 MB"), 10000));
        r.set("all", "13 MB");
        assertTrue(TestRouter.waitFor(() -> texts(usage).contains("13 MB"), 10000));
        c.destroy();
        zallaVel.Metro.settle(c.get());
    }

    @Test
    public void quickStartRowIsSelectedAndRemembered() {
        // QuickStartMaster is built on a CommonActivity started without extras, and its rootLayout
        // becomes the content view.
        ActivityController<CommonActivity> c = Robolectric.buildActivity(CommonActivity.class).setup();
        QuickStartMaster quick = new QuickStartMaster(c.get());
        c.get().setContentView(quick.rootLayout);
        View row = (View) quick.itemViews.get(0);
        // Clicking row 0 checks its radio button, stores selected_id 1001 in the preferences named
        // after the package, and sets the title text.
        row.performClick();
        assertTrue(((android.widget.RadioButton) row.findViewById(R.id.rb)).isChecked());
        assertEquals(1001, c.get().getSharedPreferences(c.get().getPackageName(), 0).getInt("selected_id", 0));
        assertEquals(c.get().getString(R.string.components_extendfunction), quick.titleView.getText().toString());
        c.destroy();
    }
}
