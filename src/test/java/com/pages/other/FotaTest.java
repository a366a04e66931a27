/*
 * Drives the online update page through a full update against the test router: a version check,
 * then download, pause, resume, the reboot prompt, a check that finds nothing, cancelling a
 * download, cancelling a failed install, and the update broadcast. The helpers click buttons by
 * their string resource, wait for dialogs by their text, and poll the router's fota_op requests
 * for the operation each step should send. Each test opens the page itself on top of PageHelper's
 * login, and PageHelper's tearDown destroys the last page opened.
 */
package com.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import router.RouterStub;

import static org.robolectric.Shadows.shadowOf;

/** Online update (PageUpdate and its download/install dialog) against the stand-in's fota pages. */
@RunWith(RobolectricTestRunner.class)
public class FotaTest extends PageHelper {

    /**
     * Opens FOTA content and keeps the activity in a and its controller in c for the helpers
     * below.
     */
    private void open() {
        open(MacroContent.MACRO_CONTENT_FOTA, PageUpdate.class);
    }

    /**
     * Finds the view under root whose text is exactly the resource's string, cast to Button.
     */
    private Button button(View root, int text) {
        return (Button) Ui.text(root, a.getString(text));
    }

    /**
     * Returns the decor view of the latest shown dialog holding that text, waiting up to 8000 ms;
     * null if none showed.
     */
    private View dialogShowing(int text) {
        return PageHelper.dialog(a.getString(text));
    }

    /**
     * True once any fota_op request made so far carries op as a parameter key, so a request sent
     * earlier in the test also counts; false after 8000 ms.
     */
    private boolean opSent(String op) {
        return TestRouter.waitFor(() -> {
            for (RouterStub.Request q : r.requests("fota_op")) {
                if (q.params.containsKey(op)) {
                    return true;
                }
            }
            return false;
        }, 8000);
    }

    @Test
    public void checkDownloadPauseResumeInstallAndReboot() {
        // Offers a new version with release notes, with the download still at step 0.
        r.set("new_version", "SW_B01_8").set("release_note", "Fixes").set("dl_step", "0");
        open();
        // Waits for the page's first load to finish, marked by this version text appearing.
        assertTrue(PageHelper.waitShows(a, "SW_1.0"));
        button(a.getWindow().getDecorView(), R.string.fota_checkversion).performClick();
        assertTrue(opSent("check"));
        assertTrue(PageHelper.waitShows(a, "SW_B01_8"));
        assertTrue(PageHelper.shows(a, "Fixes"));
        Button download = button(a.getWindow().getDecorView(), R.string.fota_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        assertTrue(opSent("download"));

        // With dl_progress at 50 the download dialog is expected to read 5.0M of 10.0M.
        r.set("dl_progress", "50");
        View dialog = dialogShowing(R.string.fota_dialog_pause);
        assertTrue(TestRouter.waitFor(() -> Ui.text(dialog, "5.0M/10.0M") != null, 8000));
        button(dialog, R.string.fota_dialog_pause).performClick();
        assertTrue(opSent("pause"));
        Button resume = button(dialog, R.string.fota_dialog_continue);
        // The continue button is shown only after the pause reaches the router, so the test waits
        // for it.
        assertTrue(TestRouter.waitFor(() -> resume.getVisibility() == View.VISIBLE, 8000));
        resume.performClick();
        assertTrue(opSent("resume"));
        assertTrue(TestRouter.waitFor(() -> resume.getVisibility() == View.GONE, 8000));

        // At step 100 the download is done and the reboot prompt replaces the progress dialog.
        r.set("dl_step", "100");
        View reboot = dialogShowing(R.string.confirm);
        assertNotNull(Ui.text(reboot, a.getString(R.string.fota_dialog_titlereboot)));
        // The router already reports the new version before the reboot is confirmed.
        assertEquals("SW_B01_8", r.get("swver"));
        button(reboot, R.string.confirm).performClick();
        assertTrue(opSent("reboot"));
    }

    @Test
    public void checkWithoutNewVersionSaysNoUpdate() {
        open();
        button(a.getWindow().getDecorView(), R.string.fota_checkversion).performClick();
        // With no new_version set, the check ends in the no-update toast and the download button
        // stays gone.
        assertTrue(TestRouter.waitFor(() -> a.getString(R.string.fota_noupdate).equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertEquals(View.GONE, button(a.getWindow().getDecorView(), R.string.fota_download).getVisibility());
    }

    @Test
    public void cancelDownloadAndCancelFailedInstall() {
        r.set("new_version", "SW_B01_8").set("dl_step", "0");
        open();
        button(a.getWindow().getDecorView(), R.string.fota_checkversion).performClick();
        assertTrue(PageHelper.waitShows(a, "SW_B01_8"));
        button(a.getWindow().getDecorView(), R.string.fota_download).performClick();
        View dialog = dialogShowing(R.string.fota_dialog_pause);
        // Cancel in the progress dialog sends cancel_dl, closes the dialog and resets fota_state
        // to "0".
        button(dialog, R.string.cancel).performClick();
        assertTrue(opSent("cancel_dl"));
        assertTrue(TestRouter.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 8000));
        assertEquals("0", r.get("fota_state"));
        // The first page is destroyed here so the next open takes over c and a, and tearDown
        // destroys only that second page.
        c.destroy();

        // the router reports a failed install: the error dialog shows the battery and offers cancel
        r.set("fota_state", "3").set("install_result", "5").set("batt_p", "45");
        // Opening with fota_state "3" brings up the install error dialog on load, with no check
        // needed.
        open();
        View error = dialogShowing(R.string.fota_error_install);
        // The battery value 45 is shown as "45%" in the error dialog.
        assertTrue(TestRouter.waitFor(() -> Ui.text(error, "45%") != null, 8000));
        button(error, R.string.cancel).performClick();
        assertTrue(opSent("cancel_install"));
        // Cancelling the failed install sends cancel_install and finishes the page.
        assertTrue(TestRouter.waitFor(() -> a.isFinishing(), 8000));
    }

    @Test
    public void updateBroadcastOffersTheUpdatePage() {
        open();
        // The update_on flag is switched on in the UpdateReceiver preferences before the broadcast
        // is delivered.
        a.getSharedPreferences("UpdateReceiver", 0).edit().putBoolean("update_on", true).commit();
        // Android hands a receiver the Activity that registered it (Robolectric would hand the base context).
        Intent update = new Intent(UpdateReceiver.ACTION);
        // The receiver is taken from the application's registered receivers rather than sent a
        // broadcast, so onReceive can be given the activity; exactly one must match.
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(update);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(a, update);
        assertTrue(TestRouter.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, so the activity start
        // is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The started intent must carry the FOTA ordinal; -1 means the extra is missing.
        assertEquals(MacroContent.MACRO_CONTENT_FOTA.ordinal(), next.getIntExtra("CONTENT", -1));
    }
}
