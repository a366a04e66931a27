/*
 * Drives the SMS list page and the compose page through PageHelper against a RouterStub seeded
 * with messages. Each test checks the router requests an action sends and the state the stub keeps
 * afterwards. The helpers do four jobs: seed a message with a chosen time, open the list and wait
 * for its row count, read a row's number, and take the next activity a screen starts. Every
 * controller a test opens goes into opened, and tearDown destroys them after the test whether it
 * passed or failed.
 */
package com.pages.other.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pages.other.PageHelper;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import router.RouterStub;

/** The SMS list (MessageLayout1) and the compose screen (MessageLayoutNew) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest extends PageHelper {

    /**
     * Controllers opened by helpers and tests; tearDown destroys each one in the order they were
     * added.
     */
    List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    /**
     * Adds a message to box 0 or 1 through the stub and overwrites its time string, so the tests
     * fix the list order by hand. As the swipe test's inbox count shows, box 0 messages end up in
     * r.inbox.
     */
    private RouterStub.Sms sms(int box, String number, String text, String time) {
        RouterStub.Sms s = r.addSms(box, number, text);
        s.time = time;
        return s;
    }

    /**
     * Opens the list page in a CommonActivity and takes the first MessageLayout1 in its view tree.
     * Messages load asynchronously, so it waits up to 8 seconds for the ListView to reach expected
     * rows and fails the test if the count never matches.
     */
    private MessageLayout1 openList(int expected) {
        ActivityController<CommonActivity> c = PageHelper.open(MacroContent.MACRO_CONTENT_SMSLayout);
        opened.add(c);
        MessageLayout1 list = Ui.all(c.get().getWindow().getDecorView(), MessageLayout1.class).get(0);
        assertTrue(TestRouter.waitFor(() -> list.listView.getCount() == expected, 8000));
        return list;
    }

    /**
     * Reads the number text of a laid-out row by view id 101. getChildAt counts only laid-out
     * children, so position matches the list position only while the list is scrolled to its top.
     */
    private static String number(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(101)).getText().toString();
    }

    /**
     * Waits up to 5 seconds for the activity to start something, then consumes that intent. The
     * wait's result is ignored, so a missing start reaches the caller as a null intent.
     */
    private Intent started(Activity a) {
        TestRouter.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsBothBoxesNewestFirstReadsRepliesAndForwards() {
        // Ten older inbox messages, numbers "070" to "079", dated 01-01-2023 to 10-01-2023.
        for (int i = 0; i < 10; i++) {
            sms(0, "07" + i, "old " + i, String.format("%02d-01-2023 08:00:00", i + 1));
        }
        // Three newer messages, one in box 1; only the last is marked read, so "0811" stays unread
        // for the tap below.
        RouterStub.Sms unread = sms(0, "0811", "see you", "03-02-2024 09:00:00");
        sms(1, "0822", "on my way", "02-02-2024 12:00:00");
        sms(0, "0833", "first", "01-02-2024 10:00:00").read = true;
        // 13 rows means the list merges both boxes: 10 older plus 3 newer.
        MessageLayout1 layout = openList(13);
        assertEquals(2, r.requests("sms_box").stream().filter(q -> "0".equals(q.get("href"))).count());
        ListView list = layout.listView;
        // Idles the main looper so the adapter's rows are laid out before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // Rows run newest first: 03-02-2024 ("0811"), then 02-02-2024 ("0822", box 1), then
        // 01-02-2024 ("0833"), and "070" (01-01-2023) comes last at 12. Sorting the raw strings
        // would put "10-01-2023" before "03-02-2024", so the order has to compare full dates.
        assertEquals("0811", number(list, 0));
        assertEquals("0822", number(list, 1));
        assertEquals("0833", number(list, 2));
        assertEquals("070", number(list, 12));

        // tapping the unread message reads it on the router, marks the row read and shows it
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping the row shows a dialog with the message text, which PageHelper.dialog finds by
        // that text.
        View dialog = PageHelper.dialog("see you");
        assertEquals(String.valueOf(unread.id), TestRouter.last("sms_show").get("read_id"));
        assertTrue(unread.read);
        // Reading a message keeps it on the router: the two boxes still hold 13 between them.
        assertEquals(13, r.inbox.size() + r.outbox.size());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(102).getVisibility());

        Activity a = (Activity) layout.getContext();
        // Reply starts the compose page for the sender's number while the list activity stays
        // alive.
        Ui.text(dialog, a.getString(R.string.sms_reply)).performClick();
        Intent reply = started(a);
        assertEquals(MacroContent.MACRO_CONTENT_SMSLayoutNew.ordinal(), reply.getIntExtra("CONTENT", -1));
        assertEquals("0811", reply.getStringExtra("number"));
        assertFalse(a.isFinishing());

        // a long press forwards the text
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        assertEquals("on my way", started(a).getStringExtra("message"));
    }

    @Test
    public void swipeDeletesAndNewMessageIsSentAndListReloads() {
        // "0811" is newer, so it is row 0 and "two" is row 1.
        sms(0, "0811", "one", "03-02-2024 09:00:00");
        RouterStub.Sms two = sms(0, "0822", "two", "02-02-2024 09:00:00");
        MessageLayout1 layout = openList(2);
        ListView list = layout.listView;
        CommonActivity a = (CommonActivity) layout.getContext();
        shadowOf(Looper.getMainLooper()).idle();

        // Swiping row 1 sends sms_del with the message id as no01. The stub drops it from the
        // inbox and the adapter loses the row without a reload.
        PageHelper.swipe(list, 1);
        assertNotNull(TestRouter.awaitRequest("sms_del", 8000));
        assertEquals(String.valueOf(two.id), TestRouter.last("sms_del").get("no01"));
        assertEquals(1, r.inbox.size());
        assertEquals(1, list.getAdapter().getCount());

        layout.newMessageButton.performClick();
        Intent compose = started(a);
        // Robolectric does not launch started activities by itself, so the compose intent is built
        // into a new CommonActivity here. It is tracked in opened for teardown.
        ActivityController<CommonActivity> c = Robolectric.buildActivity(CommonActivity.class, compose).setup();
        opened.add(c);
        View screen = c.get().getWindow().getDecorView();
        // The first EditText holds the recipient and the second the message text.
        List<EditText> fields = Ui.all(screen, EditText.class);
        fields.get(0).setText("0844");
        fields.get(1).setText("hello there");
        Ui.text(screen, a.getString(R.string.smsnew_send)).performClick();
        // After sms_send, compose finishes itself with RESULT_OK.
        assertTrue(TestRouter.waitFor(() -> c.get().isFinishing(), 8000));
        assertEquals("0844", TestRouter.last("sms_send").get("number"));
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());

        // the list screen is still there and reloads when compose reports success
        assertFalse(a.isFinishing());
        // Feeds the compose result back to the list activity by hand. That triggers the reload the
        // test waits for: 2 rows, with the sent "0844" message expected on top.
        shadowOf(a).receiveResult(compose, Activity.RESULT_OK, new Intent());
        assertTrue(TestRouter.waitFor(() -> list.getAdapter().getCount() == 2, 8000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0844", number(list, 0));
    }

    @Test
    public void composeCountsCharactersAndRefusesAnEmptyRecipient() {
        // Opens compose directly with a "number" extra, which prefills the recipient field.
        ActivityController<CommonActivity> c = PageHelper.open(MacroContent.MACRO_CONTENT_SMSLayoutNew, "number", "0855");
        opened.add(c);
        View screen = c.get().getWindow().getDecorView();
        List<EditText> fields = Ui.all(screen, EditText.class);
        assertEquals("0855", fields.get(0).getText().toString());
        // The counter reads count/limit: "abc" shows "3/532", and adding one non-ASCII character
        // shows "4/266", so the limit depends on the characters typed.
        fields.get(1).setText("abc");
        assertNotNull(Ui.text(screen, "3/532"));
        fields.get(1).setText("abc\u4e2d");
        assertNotNull(Ui.text(screen, "4/266"));

        // With an empty recipient, Send only toasts the empty-input error after the looper idles.
        // No sms_send request goes out and the screen stays open.
        fields.get(0).setText("");
        Ui.text(screen, c.get().getString(R.string.smsnew_send)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(c.get().getString(R.string.w_errorinputempty), ShadowToast.getTextOfLatestToast());
        assertNull(TestRouter.last("sms_send"));
        assertFalse(c.get().isFinishing());
    }
}
