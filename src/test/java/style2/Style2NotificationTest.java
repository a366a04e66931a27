/*
 * Robolectric tests of the style2 notification inbox (NotifactionLayout) against the router's SMS
 * list. inbox(count) logs in, opens the screen and waits until the list holds count items and the
 * load's wait dialog is gone. row(l, i) builds a row view through the adapter. Tests open a
 * message, delete it from its detail dialog or from the new-SMS popup, and check the toast when
 * the router refuses a delete.
 */
package style2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.xl.in.xlgo.TestRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import router.RouterStub;

@RunWith(RobolectricTestRunner.class)
public class Style2NotificationTest extends Style2TestBase {

    private NotifactionLayout inbox(int count) {
        TestRouter.login();
        NotifactionLayout l = screen(NotifactionLayout.class);
        // settle runs after the count is reached, so no wait dialog from the load is left when a
        // test clicks or reads the header.
        assertTrue(waitFor(() -> l.notificationList.items.size() == count));
        settle();
        return l;
    }

    private NotificationItemView row(NotifactionLayout l, int i) {
        // Passing a null convertView makes the adapter build a fresh view for position i, whatever
        // is laid out on screen.
        return (NotificationItemView) l.notificationList.getAdapter().getView(i, null, l.notificationList);
    }

    @Test
    public void listReadAndDeleteAMessage() {
        router.set("sms_sig", "0");
        router.addSms(0, "5550100", "First");
        router.addSms(0, "5550101", "Second");
        NotifactionLayout l = inbox(2);
        assertEquals("2 notification(s)", l.headerView.getText().toString());
        // newest first: the older message is second on the page
        NotificationItemView second = row(l, 1);
        assertTrue(second.title.getText().toString().endsWith("5550100"));
        assertTrue(second.content.getText().toString().endsWith("First"));

        // Row 1 holds "First", the message added first, which is router.inbox index 0. Opening it
        // sends sms_show with page "0" and no "2", and only that message becomes read.
        l.notificationList.performItemClick(second, 1, 1);
        RouterStub.Request show = TestRouter.awaitRequest("sms_show", 5000);
        assertEquals("0", show.get("page"));
        assertEquals("2", show.get("no"));
        assertTrue(waitFor(() -> router.inbox.get(0).read));
        assertFalse(router.inbox.get(1).read);

        // Delete in the detail dialog asks for confirmation. The request names the message as
        // no2=2 on page 0, and afterwards only "Second" is left both in the list and on the
        // router.
        click(dialogView(ShadowDialog.getLatestDialog()), "Delete");
        confirm();
        RouterStub.Request del = TestRouter.awaitRequest("sms_del", 5000);
        assertEquals("2", del.get("no2"));
        assertEquals("0", del.get("page"));
        assertTrue(waitFor(() -> l.notificationList.items.size() == 1));
        assertEquals("Operation succeeds", toast());
        assertEquals(1, router.inbox.size());
        assertEquals("Second", router.inbox.get(0).text);
    }

    @Test
    public void newSmsPopupDeletesTheMessage() {
        // Marking the first message read leaves "Balance low" as the only unread one, so the popup
        // shows it.
        router.addSms(0, "5550199", "Old news").read = true;
        router.addSms(0, "5550100", "Balance low");
        NotifactionLayout l = inbox(2);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && find(dialogView(ShadowDialog.getLatestDialog()), View.class, "Balance low") != null));
        // Delete in the popup needs no confirm, unlike the detail dialog. It sends no1=1, and the
        // list and router drop to the older message.
        click(dialogView(ShadowDialog.getLatestDialog()), "Delete");
        assertEquals("1", TestRouter.awaitRequest("sms_del", 5000).get("no1"));
        assertTrue(waitFor(() -> l.notificationList.items.size() == 1 && "Operation succeeds".equals(toast())));
        assertEquals(1, router.inbox.size());
        assertEquals("Old news", router.inbox.get(0).text);
    }

    @Test
    public void refusedPopupDeleteIsReported() {
        router.addSms(0, "5550100", "Keep me");
        inbox(1);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && find(dialogView(ShadowDialog.getLatestDialog()), View.class, "Keep me") != null));
        router.inbox.clear(); // the router no longer holds a message at that place
        click(dialogView(ShadowDialog.getLatestDialog()), "Delete");
        TestRouter.awaitRequest("sms_del", 5000);
        // The router holds no message at that place, so it refuses the delete and the screen
        // reports "Operation failed".
        assertTrue(waitFor(() -> "Operation failed".equals(toast())));
    }
}
