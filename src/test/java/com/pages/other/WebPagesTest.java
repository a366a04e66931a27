/*
 * Opens the WebRTC and help contents, PageWebRTC2 and ActivitySettings, and checks which address
 * each WebView was asked to load and that the back controls finish their activity.
 */
package com.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;

import com.pages.other.activitys.ActivitySettings;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The web page, WebRTC and help screens (their WebView gets its URL; Robolectric fetches nothing), and ActivitySettings. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Returns the last URL loaded into the first WebView under the activity's window; Robolectric
     * records the call without fetching anything.
     */
    private static String url(android.app.Activity a) {
        WebView web = Ui.all(a.getWindow().getDecorView(), WebView.class).get(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void webHelpAndWebRtcPagesLoadTheirAddresses() {
        ActivityController<CommonActivity> web = PageHelper.open(MacroContent.MACRO_CONTENT_WEB_RTC);
        // The WebRTC content loads a fixed operator web address.
        assertEquals("http://www.operator.example", url(web.get()));
        web.destroy();
        ActivityController<CommonActivity> help = PageHelper.open(MacroContent.MACRO_CONTENT_HELP);
        // Help loads the bundled HTML from the app's assets.
        assertEquals("file:///android_asset/help/Help.html", url(help.get()));
        help.destroy();

        ActivityController<PageWebRTC2> rtc = Robolectric.buildActivity(PageWebRTC2.class).setup();
        // PageWebRTC2 loads the address held in its own registerUrl field.
        assertEquals(rtc.get().registerUrl, url(rtc.get()));
        // The first ImageView in PageWebRTC2 acts as back: a click finishes the activity.
        Ui.all(rtc.get().getWindow().getDecorView(), ImageView.class).get(0).performClick();
        assertTrue(rtc.get().isFinishing());
        rtc.destroy();
    }

    @Test
    public void settingsActivityShowsItsFrameAndTheTitleRowGoesBack() {
        ActivityController<ActivitySettings> c = Robolectric.buildActivity(ActivitySettings.class).setup();
        // The back image's parent row takes the click here, not the image itself.
        ImageView back = Ui.all(c.get().getWindow().getDecorView(), ImageView.class).get(0);
        ((android.view.View) back.getParent()).performClick();
        assertTrue(c.get().isFinishing());
        c.destroy();
    }
}
