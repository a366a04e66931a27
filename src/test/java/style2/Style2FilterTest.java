/*
 * Checks the list-based filter and port forward screens of this style against router values. Each
 * test logs in, opens a screen and lets it settle, then taps rows and dialog buttons. Saving is
 * asynchronous, so the router lists are polled before they are compared. The filter lists show ten
 * slots followed by an add row, whatever number of entries is loaded.
 */
package style2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;
import com.zennora.set.FilterListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Style2FilterTest extends Style2TestBase {

    /**
     * Logs in before opening the screen and settles afterwards, so the first load from the router
     * has finished when the view is returned.
     */
    private <T extends View> T loaded(Class<T> layout) {
        TestRouter.login();
        T view = screen(layout);
        settle();
        return view;
    }

    private static View row(ListView list, int position) {
        // Builds the row directly from the adapter without reusing a view, so rows off screen can
        // be tapped too.
        return list.getAdapter().getView(position, null, list);
    }

    /** Every loaded slot is an entry row; only the last row of the list is the add row. */
    private static void assertAllEntriesShown(FilterListView list, int loaded) {
        for (int i = 0; i < loaded; i++) {
            assertEquals("row " + i, 0, list.getAdapter().getItemViewType(i));
        }
        assertEquals(1, list.getAdapter().getItemViewType(list.getAdapter().getCount() - 1));
    }

    @Test
    public void macFilterAddsATappedDevice() {
        router.set("mac_mode", "1");
        router.macFilter.add("AA-BB-CC-DD-EE-01");
        SettingMacFilterSetting s = loaded(SettingMacFilterSetting.class);
        assertEquals(1, s.modeSpinner.getSelectedItemPosition());
        assertEquals("AA-BB-CC-DD-EE-01", s.macList.get(0));
        // One MAC is loaded, yet ten entry slots are shown.
        assertAllEntriesShown(s.filterView.list, 10);

        // Tapping the empty slot at position 1 fills it with a device MAC, which Apply then stores
        // second.
        s.macListView.performItemClick(row(s.macListView, 1), 1, 1);
        assertEquals("02-00-00-00-00-01", s.macList.get(1));
        click(s, "Apply");
        assertTrue(waitFor(() -> router.macFilter.size() == 2));
        assertEquals("02-00-00-00-00-01", router.macFilter.get(1));
        assertEquals("1", router.get("mac_mode"));
    }

    @Test
    public void ipFilterShowsAllTenAndSwitchesOff() {
        router.set("ip_enable", "1");
        for (int i = 0; i < 10; i++) {
            router.ipFilter.add("192.168.1." + (10 + i));
        }
        SetIpFilterLayout s = loaded(SetIpFilterLayout.class);
        assertTrue(s.enableCheckBox.isChecked());
        assertAllEntriesShown(s.ipListView, 10);
        assertEquals("192.168.1.19", s.ipAddresses.get(9));

        // Switching off only sends enable 0; the ten addresses stay stored.
        s.enableCheckBox.setChecked(false);
        click(s, "Apply");
        assertTrue(waitFor(() -> "0".equals(router.get("ip_enable"))));
        assertEquals(10, router.ipFilter.size());
        assertEquals("192.168.1.19", router.ipFilter.get(9));
    }

    @Test
    public void urlFilterEditsAnEmptySlot() {
        router.set("url_enable", "1");
        router.urlFilter.add("games.example");
        SetURLFilterLayout s = loaded(SetURLFilterLayout.class);
        assertAllEntriesShown(s.urlListView, 10);

        // An empty slot opens the same edit dialog as a filled one, and the text entered lands in
        // that slot.
        row(s.urlListView, 1).performLongClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        find(dialogView(edit), EditText.class, null).setText("video.example");
        click(dialogView(edit), "OK");
        assertEquals("video.example", s.urlList.get(1));
        click(s, "Apply");
        assertTrue(waitFor(() -> router.urlFilter.size() == 2));
        assertEquals(Arrays.asList("games.example", "video.example"), router.urlFilter);
    }

    /** Fills the open rule dialog: name, MAC, local port, WAN port. */
    private static void fillRule(String name, String local, String wan) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = Ui.all(dialogView(d), EditText.class);
        fields.get(0).setText(name);
        // Field 1, the MAC, is left as the chosen device filled it.
        fields.get(2).setText(local);
        fields.get(3).setText(wan);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the dialog's click handler has updated the list before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void ruleMenu(SetPortForwardLayout s, int rule, int item) {
        // Rows are offset by one, so rule 0 is at position 1.
        s.advanceListView.performItemClick(row(s.advanceListView, rule + 1), rule + 1, rule + 1);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void portForwardAddEditAndDelete() {
        router.set("pf_enable", "1");
        router.portForwards.add(new String[] {"web", "02-00-00-00-00-01", "8080", "8000"});
        router.users.add(new String[] {"camera", "192.168.1.102", "02-00-00-00-00-02"});
        SetPortForwardLayout s = loaded(SetPortForwardLayout.class);
        assertEquals("web", s.advanceItems.get(0).name);

        // Both rules go to the device at row 1; game lands in slot 1 and cam in slot 2, after web.
        s.portListView.performItemClick(row(s.portListView, 1), 1, 1);
        fillRule("game", "3000", "3001");
        s.portListView.performItemClick(row(s.portListView, 1), 1, 1);
        fillRule("cam", "554", "5554");
        assertEquals("cam", s.advanceItems.get(2).name);
        ruleMenu(s, 0, 0); // Edit
        fillRule("web", "8000", "8081");
        ruleMenu(s, 2, 1); // Delete
        assertEquals("-", s.advanceItems.get(2).name);
        // another device may not take a WAN port that a rule already uses
        s.portListView.performItemClick(row(s.portListView, 2), 2, 2);
        // WAN port 3001 belongs to game on another device, so slot 2 stays "-".
        fillRule("clash", "8082", "3001");
        assertEquals("-", s.advanceItems.get(2).name);

        click(s, "Apply");
        // Waits until both the deletion and the edited WAN port 8081 have been saved.
        assertTrue(waitFor(() -> router.portForwards.size() == 2 && "8081".equals(router.portForwards.get(0)[2])));
        // The router stores the WAN port before the local port, the reverse of the dialog order.
        assertArrayEquals(new String[] {"game", "02-00-00-00-00-01", "3001", "3000"}, router.portForwards.get(1));
    }
}
