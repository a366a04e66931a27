package com.pages.other.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pages.other.PageHelper;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import router.RouterStub;

/** The USSD console (USSDLayout): codes, menu answers, cancel and the no-answer timeout. */
@RunWith(RobolectricTestRunner.class)
public class UssdTest {

    RouterStub r;
    ActivityController<CommonActivity> c;
    CommonActivity a;
    USSDLayout ussd;

    @Before
    public void setUp() {
        r = TestRouter.setUp();
        TestRouter.login();
    }

    @After
    public void tearDown() {
        c.destroy();
    }

    private void open() {
        c = PageHelper.open(MacroContent.MACRO_CONTENT_USSD);
        a = c.get();
        ussd = PageHelper.all(a.getWindow().getDecorView(), USSDLayout.class).get(0);
        assertTrue(TestRouter.waitFor(() -> ussd.sendButton.isEnabled() && ussd.xmlUrl != null
                && "*123#".equals(String.valueOf(ussd.inputField.getHint())), 8000));
    }

    @Test
    public void sendsTheSavedCodeAnswersTheMenuAndCancels() {
        r.ussdReplies.add("1,Menu 1 balance");
        r.ussdReplies.add("1,Balance 5000 0 back");
        open();
        assertFalse(ussd.inputField.isEnabled());
        ussd.sendButton.performClick();
        assertEquals("*123#", TestRouter.awaitRequest("ussd_send", 8000).get("send"));
        assertTrue(PageHelper.shows(a, a.getString(R.string.ussd_send) + ": *123#"));
        assertTrue(PageHelper.waitShows(a, "Menu 1 balance"));
        assertTrue(TestRouter.waitFor(() -> ussd.cancelButton.isEnabled(), 5000));

        ussd.selectSpinner.setSelection(1);
        assertTrue(TestRouter.waitFor(() -> ussd.inputField.isEnabled(), 5000));
        ussd.inputField.setText("1");
        ussd.sendButton.performClick();
        assertEquals("1", TestRouter.awaitRequest("ussd_answer", 8000).get("send"));
        assertTrue(PageHelper.waitShows(a, "Balance 5000 0 back"));

        ussd.cancelButton.performClick();
        assertEquals("1", TestRouter.awaitRequest("ussd_cancel", 8000).get("cancel"));
        assertTrue(TestRouter.waitFor(() -> !ussd.cancelButton.isEnabled(), 5000));
    }

    @Test
    public void reportsTheNetworkWhenNoAnswerComes() {
        r.ussdReplies.add("-");
        open();
        ussd.sendButton.performClick();
        assertTrue(TestRouter.waitFor(() -> PageHelper.shows(a, a.getString(R.string.ussd_error_terminatenetwork)), 15000));
    }
}
