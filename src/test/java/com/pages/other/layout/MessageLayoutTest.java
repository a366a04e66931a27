/*
 * Fills the router with one SMS and two contacts, shows a MessageLayout in a bare CommonActivity,
 * and waits for both lists to load. It then switches to the phone-book tab, checks the first row's
 * name, and swipes that row to delete its contact on the router and in the layout.
 */
package com.pages.other.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pages.other.PageHelper;
import com.sydalia.ui.Main.CommonActivity;
import com.xl.in.xlgo.TestRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import router.RouterStub;

/**
 * The older SMS and phone-book tabs (MessageLayout). Nothing in the app builds it, so it is shown in
 * a CommonActivity the way the other pages are.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageLayoutTest {

    @Test
    public void phoneBookTabListsContactsAndSwipeDeletesOne() {
        RouterStub r = TestRouter.setUp();
        TestRouter.login();
        r.addSms(0, "0899", "hi");
        RouterStub.Contact ann = r.addContact("Ann", "0811", 0);
        r.addContact("Bob", "0822", 0);
        // The activity is started with no "CONTENT" extra and its content replaced by the layout
        // below.
        ActivityController<CommonActivity> c = Robolectric.buildActivity(CommonActivity.class).setup();
        MessageLayout layout = new MessageLayout(c.get());
        c.get().setContentView(layout);
        // The layout loads both lists on its own; the wait ends when the SMS list has 1 item and
        // the phone list 2.
        assertTrue(TestRouter.waitFor(() -> layout.smsListView.getCount() == 1 && layout.phoneList.size() == 2, 8000));

        // Clicking view 302 must lead the phone-book list to show two rows.
        layout.findViewById(302).performClick();
        assertTrue(TestRouter.waitFor(() -> layout.phoneListView.getChildCount() == 2, 8000));
        // The first child of the first row holds the contact's name; contacts are listed in the
        // order added.
        TextView name = (TextView) ((ViewGroup) layout.phoneListView.getChildAt(0)).getChildAt(0);
        assertEquals("Ann", name.getText().toString());

        // A swipe to the right over row 0 triggers the delete of that row's contact.
        PageHelper.swipe(layout.phoneListView, 0);
        // The delete request names the swiped contact's id as id0.
        assertEquals(String.valueOf(ann.id), TestRouter.awaitRequest("del_pb_contact", 8000).get("id0"));
        assertEquals(1, r.contacts.size());
        // The contact is gone both from the router and from the layout's own list.
        assertEquals(1, layout.phoneList.size());
        c.destroy();
    }
}
