/*
 * Tests of camera pictures uploaded from the Metro home screen to the router's SD card. setUp logs
 * in and registers the media provider the camera intent needs. Each test presses a camera tile,
 * then shoot() plays the camera: it writes a file at the path the app asked for and returns
 * RESULT_OK. onRouter then searches the router's SD tree for that file. The LAN case uses the btn4
 * tile, and the WAN case uses an internet_camera quick slot with HTTP share credentials stored in
 * preferences.
 */
package zallaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.stream.Stream;

import router.RouterStub;

/** Wi-Fi camera pictures uploaded to the router's SD card (LAN) or to the HTTP share (WAN). */
@RunWith(RobolectricTestRunner.class)
public class CameraUploadTest extends Metro {

    @Before
    public void setUp() {
        TestRouter.login();
        Metro.mediaStore();
    }

    /** Plays the camera: writes the picture where it was asked to and returns RESULT_OK. */
    static File shoot(MetroMainAct act, ActionType request) throws Exception {
        // Takes the capture intent the tile started. Its request code must equal the ActionType
        // ordinal, or the result would not reach the matching handler.
        ShadowActivity.IntentForResult shot = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(request.ordinal(), shot.requestCode);
        // AppUtils.lastResponse holds the output path the app gave the camera; writing bytes there
        // is the picture the upload worker finds.
        File photo = new File(AppUtils.lastResponse);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("picture".getBytes());
        }
        // Delivers RESULT_OK for the same intent and request code, which starts the upload.
        shadowOf(act).receiveResult(shot.intent, Activity.RESULT_OK, null);
        return photo;
    }

    static boolean onRouter(RouterStub router, String name) {
        // Walks the whole SD tree and matches a path that contains "WIFI Photos" and ends with the
        // file name. Any I/O error counts as not found, so the calling Ui.run keeps polling.
        try (Stream<java.nio.file.Path> files = Files.walk(router.sdRoot().toPath())) {
            return files.anyMatch(p -> p.toString().contains("WIFI Photos") && p.endsWith(name));
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void lanCameraUploadsToRouterSd() throws Exception {
        MetroMainAct act = Metro.home();
        Metro.view(act, "btn4").performClick();
        File photo = shoot(act, ActionType.act_lan_camera);
        assertTrue(Ui.run(() -> onRouter(router, photo.getName()), 15000));
        assertTrue(Ui.run(() -> act.sideTip.isShown(), 5000));
        assertEquals(act.getString(R.string.w_photouploadsuccess), act.sideTip.getText().toString());
        // The worker deletes the local photo once it is uploaded.
        assertTrue(Ui.run(() -> !photo.exists(), 3000));

        // The success tip opens the file browser in mode 1. A long press on btn4 instead opens
        // mode 4 on the local picture directory.
        act.sideTip.performClick();
        Intent files = Metro.nextIntent(act);
        assertEquals(1, files.getByteExtra(FileAct_Imi.modeKey, (byte) 0));
        Metro.view(act, "btn4").performLongClick();
        Intent cache = Metro.nextIntent(act);
        assertEquals(4, cache.getByteExtra(FileAct_Imi.modeKey, (byte) 0));
        assertEquals(AppUtils.getPicDirectory(), cache.getStringExtra("PATH"));
    }

    @Test
    public void wanCameraUploadsToHttpShare() throws Exception {
        MetroMainAct act = Metro.home();
        act.getSharedPreferences(HttpShareLoginAct.PREF_NAME, 0).edit()
                .putString(HttpShareLoginAct.KEY_URL, "gateway-one.example")
                .putString(HttpShareLoginAct.KEY_USER, router.get("rlogin_username"))
                .putString(HttpShareLoginAct.KEY_PASSWORD, router.get("rlogin_pwd")).commit();
        // Puts the internet camera into quick slot 2. The clickable tile is the parent of the
        // slot's title view.
        act.saveSlot(2, MetroItemType.internet_camera.ordinal());
        View tile = (View) ((MetroItemView) act.quickPanel.slots.get(2)).titleView.getParent();
        tile.performClick();
        File photo = shoot(act, ActionType.act_wan_camera);
        assertTrue(Ui.run(() -> onRouter(router, photo.getName()), 15000));
        assertTrue(router.last("rlogin") != null);
        assertTrue(Ui.run(() -> act.sideTip.isShown(), 5000));
        // the worker deletes the photo after it posted the success tip
        assertTrue(Ui.run(() -> !photo.exists(), 5000));
    }
}
