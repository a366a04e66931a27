/*
 * Exercises FileAct_Imi on the phone's own storage with the stubbed router logged in. setUp
 * empties the picture cache and download folder and mounts external storage, and write creates the
 * sample files. Mode 3 lists the download folder, where opening and renaming stay local; mode 4
 * lists the camera cache, whose upload-all action moves every picture to the router's card,
 * logging in to the saved share first for the WAN camera.
 */
package com.sydalia.ui.file.imi;

import static com.sydalia.ui.file.imi.FileTests.click;
import static com.sydalia.ui.file.imi.FileTests.list;
import static com.sydalia.ui.file.imi.FileTests.longClick;
import static com.sydalia.ui.file.imi.FileTests.open;
import static com.sydalia.ui.file.imi.FileTests.press;
import static com.sydalia.ui.file.imi.FileTests.rows;
import static com.sydalia.ui.file.imi.FileTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.PIC.ImageSwitcher;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.wifiMonitor.FileDownloader;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import router.RouterStub;

/** The phone's own folders: the download folder (mode 3) and the camera picture cache (mode 4). */
@RunWith(RobolectricTestRunner.class)
public class LocalFilesTest {
	/**
	 * Stub returned by setUp; uploads are checked as plain files under its sdRoot folder.
	 */
	RouterStub router;

	@Before
	public void setUp() {
		router = TestRouter.setUp();
		TestRouter.login();
		// Without it, files left by earlier tests would change the row counts asserted below.
		FileTests.cleanStorage();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * mkdirs creates any missing parent folders first, so Files.write does not fail for lack of
	 * one.
	 */
	static File write(String path, String text) throws Exception {
		File f = new File(path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void downloadFolderOpensAndRenames() throws Exception {
		File a = write(FileDownloader.downloadDir + "/a.txt", "a");
		File p = write(FileDownloader.downloadDir + "/p.jpg", "p");
		FileAct_Imi act = open(3, "PATH", FileDownloader.downloadDir);
		ListView list = list(act);
		assertTrue(rows(list, 2));
		// An image opens ImageSwitcher with the local paths under LOCALFILE and an index that must
		// point at the clicked file.
		click(list, "p.jpg");
		Intent image = shadowOf(act).getNextStartedActivity();
		assertEquals(ImageSwitcher.class.getName(), image.getComponent().getClassName());
		assertEquals(p.getPath(), image.getStringArrayListExtra("LOCALFILE").get(image.getIntExtra("index", -1)));
		click(list, "a.txt");
		// Any other file goes out as a chooser whose wrapped view intent carries a file Uri.
		Intent view = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(a), view.getData());
		longClick(list, "a.txt");
		// Rename runs from the selection's action mode; it must rename the file on the phone and
		// send no sd_rename to the router.
		act.getActionMode().getMenu().performIdentifierAction(R.id.action_rename, 0);
		type("b.txt");
		press(act.getString(android.R.string.ok));
		File b = new File(FileDownloader.downloadDir, "b.txt");
		assertTrue(TestRouter.waitFor(() -> b.exists() && !a.exists(), 5000));
		assertTrue(TestRouter.waitFor(() -> FileTests.indexOf(list, "b.txt") >= 0, 5000));
		assertTrue(router.requests("sd_rename").isEmpty());
	}

	/** Upload all from the LAN camera's cache: each picture goes to /WIFI Photos/<folder>/ and leaves the cache. */
	@Test
	public void cameraCacheUploadsAllToTheRouter() throws Exception {
		String pics = AppUtils.getPicDirectory();
		File one = write(pics + "/IMG_20240101_0001.jpg", "one");
		File two = write(pics + "/x.jpg", "two");
		// Mode 4 with src set to the LAN camera's ordinal; PATH points at the picture cache.
		FileAct_Imi act = open(4, "PATH", pics, "src", SourceType.src_lan_camera.ordinal());
		assertTrue(rows(list(act), 2));
		// Menu id 999 is upload-all; its confirm dialog must be accepted before anything moves.
		shadowOf(act).clickMenuItem(999);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The camera-style name must land in a folder named after its leading part, the other name
		// under Other.
		File up1 = new File(router.sdRoot(), "WIFI Photos/IMG_202401/IMG_20240101_0001.jpg");
		File up2 = new File(router.sdRoot(), "WIFI Photos/Other/x.jpg");
		assertTrue(TestRouter.waitFor(() -> up1.exists() && up2.exists() && !one.exists() && !two.exists(), 8000));
		assertEquals("two", new String(Files.readAllBytes(up2.toPath()), StandardCharsets.UTF_8));
		// When the uploads end, a tip popup on the fragment's navigator must show and the emptied
		// cache must list no rows.
		ImiFileViewHub hub = ((SimpleFileListFragment) act.currentFragment).navigator;
		assertTrue(TestRouter.waitFor(() -> hub.tipPopup != null && hub.tipPopup.isShowing(), 5000));
		assertTrue(rows(list(act), 0));
		assertTrue(router.last("mark_title") != null);
	}

	/** Upload all from the WAN camera's cache: the saved share is logged in to first. */
	@Test
	public void wanCameraCacheLogsInToTheShareAndUploads() throws Exception {
		// A saved share login in preferences plus a logged-out session, so the upload has to log
		// in with these values.
		RuntimeEnvironment.getApplication().getSharedPreferences(HttpShareLoginAct.PREF_NAME, Context.MODE_PRIVATE).edit()
				.putString(HttpShareLoginAct.KEY_URL, "gateway-one.example")
				.putString(HttpShareLoginAct.KEY_USER, "user").putString(HttpShareLoginAct.KEY_PASSWORD, "user").commit();
		TestRouter.logout();
		String pics = AppUtils.getPicDirectory();
		File one = write(pics + "/y.jpg", "why");
		FileAct_Imi act = open(4, "PATH", pics, "src", SourceType.src_wan_camera.ordinal());
		assertTrue(rows(list(act), 1));
		shadowOf(act).clickMenuItem(999);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File up = new File(router.sdRoot(), "WIFI Photos/Other/y.jpg");
		assertTrue(TestRouter.waitFor(() -> up.exists() && !one.exists(), 8000));
		assertTrue(rows(list(act), 0));
		assertTrue(router.shareLoggedIn);
		// The rlogin request must carry the saved user name.
		assertEquals("user", router.last("rlogin").get("Name"));
	}
}
