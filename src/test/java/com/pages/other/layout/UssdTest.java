/*
 * Tests the USSD console page against replies queued in r.ussdReplies, which the page's polling
 * consumes in order. Each test queues its replies first, opens the page with open(), then presses
 * Send. The first test follows a full session: the saved code, a menu answer, repeated polls that
 * must not duplicate a shown answer, then cancel. The other two queue "-" and check what happens
 * when no answer arrives: the page reports the network error, and after a logout the wait dialog
 * still closes.
 */
package com.pages.other.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pages.other.PageHelper;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The USSD console (USSDLayout): codes, menu answers, cancel and the no-answer timeout. */
@RunWith(RobolectricTestRunner.class)
public class UssdTest extends PageHelper {

    /**
     * Page under test, set by open() and read by every test after it.
     */
    USSDLayout ussd;

    private void open() {
        // Waits up to 8 seconds for three things: Send enabled, xmlUrl loaded, and the hint
        // showing the saved code "*123#". The input field starts disabled, so the first Send uses
        // that hint and sends the saved code.
        ussd = open(MacroContent.MACRO_CONTENT_USSD, USSDLayout.class);
        assertTrue(TestRouter.waitFor(() -> ussd.sendButton.isEnabled() && ussd.xmlUrl != null
                && "*123#".equals(String.valueOf(ussd.inputField.getHint())), 8000));
    }

    @Test
    public void sendsTheSavedCodeAnswersTheMenuAndCancels() {
        // Two queued replies: the first answers the code and the second answers the menu choice.
        r.ussdReplies.add("1,Menu 1 balance");
        r.ussdReplies.add("1,Balance 5000 0 back");
        open();
        assertFalse(ussd.inputField.isEnabled());
        ussd.sendButton.performClick();
        assertEquals("*123#", TestRouter.awaitRequest("ussd_send", 8000).get("send"));
        assertTrue(PageHelper.shows(a, a.getString(R.string.ussd_send) + ": *123#"));
        assertTrue(PageHelper.waitShows(a, "Menu 1 balance"));
        assertTrue(TestRouter.waitFor(() -> ussd.cancelButton.isEnabled(), 5000));

        // Picking spinner item 1 is what enables the input field for typing a menu answer.
        ussd.selectSpinner.setSelection(1);
        assertTrue(TestRouter.waitFor(() -> ussd.inputField.isEnabled(), 5000));
        ussd.inputField.setText("1");
        ussd.sendButton.performClick();
        assertEquals("1", TestRouter.awaitRequest("ussd_answer", 8000).get("send"));
        assertTrue(PageHelper.waitShows(a, "Balance 5000 0 back"));
        // later polls bring no new answer: it shows once
        int polls = r.requests("ussd_res").size();
        assertTrue(TestRouter.waitFor(() -> r.requests("ussd_res").size() >= polls + 3, 8000));
        assertEquals(1, Ui.all(ussd.resultContainer, TextView.class).stream()
                .filter(t -> t.getText().toString().equals("Balance 5000 0 back")).count());

        // Cancel sends cancel=1, and the page then disables its cancel button.
        ussd.cancelButton.performClick();
        assertEquals("1", TestRouter.awaitRequest("ussd_cancel", 8000).get("cancel"));
        assertTrue(TestRouter.waitFor(() -> !ussd.cancelButton.isEnabled(), 5000));
    }

    @Test
    public void reportsTheNetworkWhenNoAnswerComes() {
        // With only "-" queued, the page must show the terminate-network error within 15 seconds.
        r.ussdReplies.add("-");
        open();
        ussd.sendButton.performClick();
        assertTrue(TestRouter.waitFor(() -> PageHelper.shows(a, a.getString(R.string.ussd_error_terminatenetwork)), 15000));
    }

    @Test
    public void timeoutAfterTheSessionEndsClosesTheWait() {
        r.ussdReplies.add("-");
        open();
        ussd.sendButton.performClick();
        TestRouter.awaitRequest("ussd_send", 8000);
        // Logs out while the page waits for an answer; the wait dialog must still close within 15
        // seconds.
        TestRouter.logout();
        assertTrue(TestRouter.waitFor(() -> DialogHelper.getWaitDialog() == null, 15000));
    }
}
