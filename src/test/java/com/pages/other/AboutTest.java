/*
 * Fills the router with a known software version and IMEI, opens the About page in CommonActivity,
 * and checks that the page shows them along with the router's MAC and IMSI and that the page
 * reports itself as mark_about.
 */
package com.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.TestRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import router.RouterStub;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsTheRoutersIdentity() {
        RouterStub r = TestRouter.setUp();
        r.set("swver", "SW_B01_7");
        r.set("imei", "861234567890123");
        ActivityController<CommonActivity> c = PageHelper.open(MacroContent.MACRO_CONTENT_ABOUT);
        CommonActivity a = c.get();
        // waitShows runs the looper until the IMEI appears, so the page has its data before the
        // plain shows checks that follow.
        assertTrue(PageHelper.waitShows(a, "861234567890123"));
        assertTrue(PageHelper.shows(a, "SW_B01_7"));
        assertTrue(PageHelper.shows(a, r.get("mac")));
        assertTrue(PageHelper.shows(a, r.get("imsi")));
        assertEquals("mark_about", TestRouter.last("mark_about").page);
        c.destroy();
    }
}
