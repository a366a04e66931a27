/*
 * Checks that SMSLayout, set as the content of a bare activity, loads the inbox from the stubbed
 * router: it must ask for sms_box page "0", then show the success toast and finish its host.
 */
package com.sydalia.ui.SMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xl.in.xlgo.TestRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import router.RouterStub;

@RunWith(RobolectricTestRunner.class)
public class SMSLayoutTest {

    @Test
    public void inboxIsLoadedFromTheRouter() {
        TestRouter.setUp();
        TestRouter.login();
        // A plain Activity hosts the layout, so everything asserted comes from SMSLayout alone.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(new SMSLayout(host));
        // awaitRequest blocks up to 10000 ms for the first sms_box call.
        RouterStub.Request box = TestRouter.awaitRequest("sms_box", 10000);
        assertEquals("0", box.get("page"));
        assertTrue(TestRouter.waitFor(() -> "Operation succeeds".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(host.isFinishing());
    }
}
