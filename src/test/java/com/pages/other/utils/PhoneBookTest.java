/*
 * Tests adding a phone-book contact through PhoneBookLayout against groups and contacts kept in
 * RouterStub lists. The page refuses an empty name. A group can be picked from the popup or typed
 * as a new name, which makes the page create that group first. The tests read the inherited
 * controller c after each open to wait for the page to finish and to check its result.
 */
package com.pages.other.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pages.other.PageHelper;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import router.RouterStub;

import static org.robolectric.Shadows.shadowOf;

/** Adding a phone-book contact (PhoneBookLayout): group list, a picked group, a new group. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest extends PageHelper {

    private PhoneBookLayout open() {
        return open(MacroContent.MACRO_CONTENT_PhoneBookSetting, PhoneBookLayout.class);
    }

    /**
     * Taps the add button of the open page, found by its label.
     */
    private void add(PhoneBookLayout book) {
        text(R.string.phonebook_add).performClick();
    }

    /**
     * Linear search of r.contacts by exact name that returns null when none matches. Callers
     * dereference the result directly, so a missing contact fails the test with a
     * NullPointerException.
     */
    private RouterStub.Contact contact(String name) {
        for (RouterStub.Contact x : r.contacts) {
            if (x.name.equals(name)) {
                return x;
            }
        }
        return null;
    }

    @Test
    public void addsContactsToAPickedGroupAndToANewGroup() {
        // "Family" and "Work" take group indexes 0 and 1, so a newly created group lands at index
        // 2.
        r.addGroup("Family");
        RouterStub.Group work = r.addGroup("Work");
        PhoneBookLayout book = open();

        // Adding with an empty name shows nameError and sends no set_pb_contact request.
        add(book);
        assertEquals(View.VISIBLE, book.nameError.getVisibility());
        assertNull(TestRouter.last("set_pb_contact"));

        book.nameEdit.setText("Ann");
        book.numberEdit.setText("0811");
        // The group popup is built asynchronously, so the test waits for groupPopup before reading
        // it.
        book.groupIcon.performClick();
        assertTrue(TestRouter.waitFor(() -> book.groupPopup != null, 8000));
        View popup = book.groupPopup.getContentView();
        Ui.text(popup, "Family");
        Ui.text(popup, "Work").performClick();
        assertEquals("Work", book.groupEdit.getText().toString());
        // A valid add finishes the page with RESULT_OK and stores the contact under Work's id.
        add(book);
        assertTrue(TestRouter.waitFor(() -> c.get().isFinishing(), 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        assertEquals("0811", contact("Ann").num);
        assertEquals(work.id, contact("Ann").gid);
        // The first page is destroyed before the second one opens.
        c.destroy();

        PhoneBookLayout second = open();
        second.nameEdit.setText("Bob");
        second.numberEdit.setText("0822");
        // "Friends" matches no listed group, so the page sends set_pb_group first and files "Bob"
        // under the new group's id.
        second.groupEdit.setText("Friends");
        add(second);
        assertTrue(TestRouter.waitFor(() -> c.get().isFinishing(), 8000));
        assertEquals("Friends", TestRouter.last("set_pb_group").get("name"));
        assertEquals("Friends", r.groups.get(2).name);
        assertEquals(r.groups.get(2).id, contact("Bob").gid);
    }

    @Test
    public void typedNameOfAListedGroupAddsTheContactToThatGroup() {
        RouterStub.Group family = r.addGroup("Family");
        r.addGroup("Work");
        PhoneBookLayout book = open();
        book.nameEdit.setText("Ann");
        book.numberEdit.setText("0811");
        book.groupIcon.performClick();
        assertTrue(TestRouter.waitFor(() -> book.groupPopup != null, 8000));
        Ui.text(book.groupPopup.getContentView(), "Work").performClick();
        // The popup pick of "Work" is then overwritten by typing "Family". The test expects the
        // typed name of a listed group to decide, so "Ann" gets Family's id.
        book.groupEdit.setText("Family");
        add(book);
        assertTrue(TestRouter.waitFor(() -> c.get().isFinishing(), 8000));
        assertEquals(family.id, contact("Ann").gid);
    }
}
