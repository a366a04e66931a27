/*
 * Drives FileAct_Imi mode 1, the router's SD card browser, against the stubbed router: each test
 * stubs files with TestRouter.sdFile, opens the screen, waits for the row count with rows and acts
 * through the list, the action mode, the options menu or the app's dialogs via the FileTests
 * helpers. Results are checked on the stub's card folder through sd and read, on the requests the
 * stub recorded, and on toasts and started intents. Robolectric only records started activities,
 * so tests that follow one build it from the recorded intent with FileTests.start.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.PIC.ImageSwitcher;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import router.RouterStub;
import zallaVel.MetroMainAct;

/** The router's SD card browser (FileAct_Imi mode 1), as the side menu's Wi-Fi disk row opens it. */
@RunWith(RobolectricTestRunner.class)
public class WifiDiskTest {
	/**
	 * Stub from setUp; sd maps card paths onto its sdRoot folder.
	 */
	RouterStub router;

	@Before
	public void setUp() {
		router = TestRouter.setUp();
		TestRouter.login();
		// Local storage is emptied too, since downloads and uploads in these tests read or write
		// it.
		FileTests.cleanStorage();
	}

	File sd(String path) {
		return new File(router.sdRoot(), path);
	}

	/**
	 * Reads a whole file as UTF-8 so contents can be compared with the stubbed strings.
	 */
	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void browsesWithPagingPathBarAndUp() {
		// 101 files in one folder force the listing past its first page; the last sd_show_curr
		// must ask for page "1" of /many/.
		for (int i = 0; i < 101; i++) {
			TestRouter.sdFile("/many/f" + i + ".txt", "x");
		}
		TestRouter.sdFile("/b.txt", "bb");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		// The root shows two rows: the many folder and b.txt.
		assertTrue(rows(list, 2));
		click(list, "many");
		assertTrue(rows(list, 101));
		assertEquals("1", router.last("sd_show_curr").get("page"));
		assertEquals("/many/", router.last("sd_show_curr").get("path"));
		TextView path = (TextView) act.findViewById(R.id.current_path_view);
		// The path bar shows the card root as sd followed by the folder path.
		assertEquals("sd/many", path.getText().toString());
		// Tapping the path pane opens a drop-down of crumbs; clicking the grandparent view of the
		// first path_name found must return to the root's two rows.
		act.findViewById(R.id.current_path_pane).performClick();
		TextView crumb = (TextView) act.findViewById(R.id.dropdown_navigation_list).findViewById(R.id.path_name);
		((android.view.View) crumb.getParent().getParent()).performClick();
		assertTrue(rows(list, 2));
		click(list, "many");
		assertTrue(rows(list, 101));
		// Up-level from /many/ must also return to the root's two rows.
		act.findViewById(R.id.path_pane_up_level).performClick();
		assertTrue(rows(list, 2));
		// Back at the root does not leave: it asks for a second press with a toast.
		act.onBackPressed();
		assertEquals(act.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
	}

	@Test
	public void listsANameHoldingAnEntityAsItIs() {
		// The stubbed name holds an entity; the list must show it unchanged rather than decoded.
		TestRouter.sdFile("/a&lt;b.txt", "x");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 1));
		assertEquals("a&lt;b.txt", ((net.miStudy.fexplorer.FileEntry) list.getAdapter().getItem(0)).fileName);
	}

	@Test
	public void categoryViewAndSearch() {
		TestRouter.sdFile("/a.jpg", "i");
		TestRouter.sdFile("/c.txt", "t");
		TestRouter.sdFile("/sub/d.jpg", "j");
		FileAct_Imi act = open(1);
		assertTrue(rows(list(act), 3));
		// Grid indexes are found from their labels, so the test does not depend on the grid order.
		FileBrowseFragment fragment = (FileBrowseFragment) act.currentFragment;
		String[] labels = fragment.gridView.labels;
		int images = java.util.Arrays.asList(labels).indexOf(FileBrowseFragment.allImagesLabel);
		// The all-images tile starts a new FileAct_Imi, built here from the recorded intent; it
		// must list a.jpg and sub/d.jpg, with filter "1" on the request.
		fragment.gridView.performItemClick(null, images, images);
		Intent intent = shadowOf(act).getNextStartedActivity();
		FileAct_Imi all = FileTests.start(intent);
		assertTrue(rows(list(all), 2));
		assertEquals("1", router.last("sd_show_curr").get("filter"));
		int search = java.util.Arrays.asList(labels).indexOf(FileBrowseFragment.searchFileLabel);
		// The search tile asks for text in a dialog; OK starts another FileAct_Imi whose listing
		// comes from sd_show_search.
		fragment.gridView.performItemClick(null, search, search);
		type("jpg");
		press(act.getString(android.R.string.ok));
		FileAct_Imi found = FileTests.start(shadowOf(act).getNextStartedActivity());
		assertTrue(rows(list(found), 2));
		assertEquals("jpg", router.last("sd_show_search").get("search"));
		// The second hit is sub/d.jpg; its filePath with slashes removed must read sub.
		assertEquals("sub", ((net.miStudy.fexplorer.FileEntry) list(found).getAdapter().getItem(1)).filePath.replace("/", ""));
	}

	@Test
	public void opensImageAndOtherFile() {
		TestRouter.sdFile("/a.jpg", "i");
		TestRouter.sdFile("/c.txt", "t");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 2));
		click(list, "a.jpg");
		Intent image = shadowOf(act).getNextStartedActivity();
		assertEquals(ImageSwitcher.class.getName(), image.getComponent().getClassName());
		// For a card image the HTTPFILE list holds card paths, and index points at the clicked
		// one.
		assertEquals("/a.jpg", image.getStringArrayListExtra("HTTPFILE").get(image.getIntExtra("index", -1)));
		click(list, "c.txt");
		Intent view = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://gateway-one.example/sd%2Fc.txt", view.getData().toString());
	}

	@Test
	public void multiSelectDownloadsAndOpensDownloadFolder() throws Exception {
		TestRouter.sdFile("/music/a.mp3", "aaa");
		TestRouter.sdFile("/b.txt", "bb");
		TestRouter.sdFile("/c.txt", "c");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 3));
		// A long press starts selection with rename offered; a click on another row then adds it,
		// the title counts 2 and rename is hidden for two entries.
		longClick(list, "b.txt");
		assertTrue(act.getActionMode().getMenu().findItem(R.id.action_rename).isVisible());
		click(list, "music");
		assertEquals(act.getString(R.string.multi_select_title, 2), act.getActionMode().getTitle().toString());
		assertFalse(act.getActionMode().getMenu().findItem(R.id.action_rename).isVisible());
		// Menu id 1 downloads the selection; files keep their card folder, so music/a.mp3 lands in
		// music under the download folder.
		act.getActionMode().getMenu().performIdentifierAction(1, 0);
		File b = new File(FileDownloader.downloadDir, "b.txt");
		File a = new File(FileDownloader.downloadDir, "music/a.mp3");
		FileViewInteractionHub hub = ((FileBrowseFragment) act.currentFragment).presenter;
		// The popup shown when the download ends is the cue that both files are written; selection
		// mode must be over by then.
		assertTrue(TestRouter.waitFor(() -> hub.popupWindow != null && hub.popupWindow.isShowing(), 5000));
		assertEquals("bb", read(b));
		assertEquals("aaa", read(a));
		assertNull(act.getActionMode());
		// Tapping the popup opens the download folder in mode 3, the mode passed as a byte extra.
		hub.popupWindow.getContentView().performClick();
		Intent local = shadowOf(act).getNextStartedActivity();
		assertEquals(3, local.getByteExtra(FileAct_Imi.modeKey, (byte) 0));
		assertEquals(FileDownloader.downloadDir, local.getStringExtra("PATH"));
	}

	@Test
	public void longPressThatEndsSelectionLeavesNoRowSelected() {
		TestRouter.sdFile("/b.txt", "bb");
		TestRouter.sdFile("/d.txt", "d");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 2));
		// A long press on another row while one is selected must end selection mode, and the next
		// long press must start a fresh selection holding only d.txt, with b.txt no longer
		// selected.
		longClick(list, "b.txt");
		assertEquals(act.getString(R.string.multi_select_title, 1), act.getActionMode().getTitle().toString());
		longClick(list, "d.txt");
		assertNull(act.getActionMode());
		longClick(list, "d.txt");
		assertEquals(act.getString(R.string.multi_select_title, 1), act.getActionMode().getTitle().toString());
		FileViewInteractionHub hub = ((FileBrowseFragment) act.currentFragment).presenter;
		assertEquals("d.txt", hub.getSelectedEntries().get(0).fileName);
	}

	@Test
	public void deletesSelection() {
		TestRouter.sdFile("/b.txt", "bb");
		TestRouter.sdFile("/dir/c.txt", "c");
		TestRouter.sdFile("/d.txt", "d");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 3));
		longClick(list, "b.txt");
		// The click adds the dir folder, so delete acts on a file and a folder; menu id 2 deletes
		// after the confirm button.
		click(list, "dir");
		act.getActionMode().getMenu().performIdentifierAction(2, 0);
		press(act.getString(R.string.confirm));
		// Only d.txt remains, and dir must be gone from the card with its content.
		assertTrue(rows(list, 1));
		assertFalse(sd("b.txt").exists());
		assertFalse(sd("dir").exists());
		assertTrue(sd("d.txt").exists());
		assertEquals(act.getString(R.string.operation_succeeds), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void renamesAndCreatesFolder() {
		TestRouter.sdFile("/b.txt", "bb");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 1));
		longClick(list, "b.txt");
		// Rename must change the name on the card and end with the success toast before the folder
		// steps begin.
		act.getActionMode().getMenu().performIdentifierAction(R.id.action_rename, 0);
		type("new.txt");
		press(act.getString(android.R.string.ok));
		assertTrue(TestRouter.waitFor(() -> sd("new.txt").exists()
				&& act.getString(R.string.operation_succeeds).equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertFalse(sd("b.txt").exists());
		// Menu id 100 asks for a folder name; this one must be refused with the too-long toast and
		// no sd_new request.
		shadowOf(act).clickMenuItem(100);
		type("\u65e5\u672c\u8a9e\u65e5\u672c\u8a9e\u65e5\u672c\u8a9e\u65e5\u672c"); // 11 chars, 33 UTF-8 bytes
		press(act.getString(android.R.string.ok));
		assertEquals(act.getString(R.string.operation_name_too_long), ShadowToast.getTextOfLatestToast());
		assertNull(router.last("sd_new"));
		// Cancel must close the dialog without a request even for a valid name.
		type("docs");
		press(act.getString(android.R.string.cancel));
		assertNull(router.last("sd_new"));
		// A valid name with OK must create the folder and add it as a second row.
		shadowOf(act).clickMenuItem(100);
		type("docs");
		press(act.getString(android.R.string.ok));
		assertTrue(TestRouter.waitFor(() -> sd("docs").isDirectory(), 5000));
		assertTrue(rows(list, 2));
	}

	@Test
	public void renameCutsALongNameWhoseDotIsNearTheStart() {
		// The name is 42 characters with its dot at index 1; the rename field is expected to hold
		// only its first 32 characters.
		String name = "a.bcdefghijklmnopqrstuvwxyzbcdefghijklmnop";
		TestRouter.sdFile("/" + name, "bb");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 1));
		longClick(list, name);
		act.getActionMode().getMenu().performIdentifierAction(R.id.action_rename, 0);
		EditText input = FileTests.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null);
		assertEquals(name.substring(0, 32), input.getText().toString());
	}

	@Test
	public void refreshShowsNewFiles() {
		TestRouter.sdFile("/b.txt", "bb");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 1));
		TestRouter.sdFile("/c.txt", "c");
		// Menu id 15 reloads the folder, so a file stubbed after opening must appear.
		shadowOf(act).clickMenuItem(15);
		assertTrue(rows(list, 2));
	}

	@Test
	public void uploadsOneFile() throws Exception {
		FileAct_Imi act = open(1);
		assertTrue(rows(list(act), 0));
		// Menu id 1001 starts a GET_CONTENT chooser; the test answers it with a file Uri through
		// receiveResult, and the file must reach the card root with its content.
		shadowOf(act).clickMenuItem(1001);
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		File local = new File(Environment.getExternalStorageDirectory(), "u.txt");
		Files.write(local.toPath(), "upload".getBytes(StandardCharsets.UTF_8));
		shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local)));
		assertTrue(TestRouter.waitFor(() -> sd("u.txt").exists()
				&& act.getString(R.string.operation_succeeds).equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals("upload", read(sd("u.txt")));
		assertTrue(rows(list(act), 1));
	}

	@Test
	public void uploadsSeveralFilesAndAFolderPickedInMode2() throws Exception {
		TestRouter.sdFile("/dst/keep.txt", "k");
		// External storage is mounted so the picker can show the local files written next.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File root = Environment.getExternalStorageDirectory();
		new File(root, "up").mkdirs();
		Files.write(new File(root, "up/x.txt").toPath(), "xx".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(root, "y.txt").toPath(), "yy".getBytes(StandardCharsets.UTF_8));
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 1));
		// Uploads go to the folder shown, so the test first enters dst and waits for its row.
		click(list, "dst");
		assertTrue(TestRouter.waitFor(() -> FileTests.indexOf(list, "keep.txt") >= 0, 5000));
		// Menu id 1002 starts FileAct_Imi as a picker; a row click selects y.txt and the checkbox
		// area selects the up folder, so two items are picked.
		shadowOf(act).clickMenuItem(1002);
		Intent pick = shadowOf(act).getNextStartedActivity();
		FileAct_Imi picker = FileTests.start(pick);
		ListView local = list(picker);
		assertTrue(TestRouter.waitFor(() -> local.getAdapter().getCount() >= 2, 5000));
		click(local, "y.txt");
		FileTests.row(local, "up").findViewById(R.id.file_checkbox_area).performClick();
		assertEquals(picker.getString(R.string.multi_select_title, 2), picker.getTitle().toString());
		// Confirm finishes the picker with both paths under FILE_PATH; handing that result to the
		// browser uploads the folder with its content into dst.
		picker.findViewById(R.id.button_pick_confirm).performClick();
		assertTrue(picker.isFinishing());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(2, result.getStringArrayListExtra("FILE_PATH").size());
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, result);
		assertTrue(TestRouter.waitFor(() -> sd("dst/up/x.txt").exists() && sd("dst/y.txt").exists(), 5000));
		assertEquals("xx", read(sd("dst/up/x.txt")));
		assertEquals("yy", read(sd("dst/y.txt")));
	}

	@Test
	public void uploadOfAPickedFileDeletedMeanwhileFails() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File y = new File(Environment.getExternalStorageDirectory(), "y.txt");
		Files.write(y.toPath(), "yy".getBytes(StandardCharsets.UTF_8));
		FileAct_Imi act = open(1);
		assertTrue(rows(list(act), 0));
		shadowOf(act).clickMenuItem(1002);
		Intent pick = shadowOf(act).getNextStartedActivity();
		FileAct_Imi picker = FileTests.start(pick);
		ListView local = list(picker);
		assertTrue(TestRouter.waitFor(() -> FileTests.indexOf(local, "y.txt") >= 0, 5000));
		click(local, "y.txt");
		picker.findViewById(R.id.button_pick_confirm).performClick();
		// The picked file is deleted after confirm but before the result reaches the browser, so
		// its upload must fail with a toast.
		assertTrue(y.delete());
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertTrue(TestRouter.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
		assertEquals(act.getString(R.string.operation_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formatsCardAfterConfirm() {
		// The stubbed tcap of 3000 must appear as 2 GB 952 MB, since 3000 = 2 × 1024 + 952; the
		// message must also name 4GB.
		router.set("tcap", 3000);
		TestRouter.sdFile("/b.txt", "bb");
		FileAct_Imi act = open(1);
		ListView list = list(act);
		assertTrue(rows(list, 1));
		shadowOf(act).clickMenuItem(1003);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("4GB"));
		assertTrue(shadowOf(dialog).getMessage().toString().contains(":2 GB 952 MB"));
		// Accepting must empty the card and report success.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(rows(list, 0));
		assertFalse(sd("b.txt").exists());
		assertEquals(act.getString(R.string.operation_succeeds), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goesHome() {
		FileAct_Imi act = open(1);
		// Menu id 1004 returns to MetroMainAct and closes the browser.
		shadowOf(act).clickMenuItem(1004);
		assertEquals(MetroMainAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertTrue(act.isFinishing());
	}

	@Test
	public void closesOnNetworkChangeLostSessionAndNoStorage() {
		FileAct_Imi act = open(1);
		// Three ways the browser closes: a network change broadcast, a lost login whose dialog
		// confirm finishes it, and a router reporting sd_st 4, which shows the needs-storage
		// message first.
		act.sendBroadcast(new Intent("com.sydalia.network.change"));
		TestRouter.waitFor(() -> act.isFinishing(), 2000);
		assertTrue(act.isFinishing());
		TestRouter.logout();
		FileAct_Imi lost = open(1);
		press(lost.getString(R.string.confirm));
		assertTrue(lost.isFinishing());
		TestRouter.login();
		router.set("sd_st", 4);
		FileAct_Imi noStorage = open(1);
		assertTrue(TestRouter.waitFor(() -> FileTests.shows(noStorage.getString(R.string.w_needinternetstorage) + "!"), 5000));
		press(noStorage.getString(R.string.confirm));
		assertTrue(noStorage.isFinishing());
	}

	@Test
	public void cancellingTheDialogsStopsTheirTransfer() {
		// No files are stubbed; the hub's transfer state is driven directly.
		FileAct_Imi act = open(1);
		FileViewInteractionHub hub = ((FileBrowseFragment) act.currentFragment).presenter;
		hub.startDownload();
		// Cancelling the download dialog, once the looper runs its listeners, must mark the hub
		// cancelled and not busy; cancelling the upload dialog afterwards must leave it busy.
		hub.downloadDlg.cancel();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(hub.isCancelled());
		assertFalse(hub.isBusy());
		hub.getUploadDlg().cancel();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(hub.isBusy());
	}
	/** A page the router does not serve is asked for once, not page after page, and shows access denied. */
	@Test
	public void failedPageEndsTheListing() {
		// The url extra points the listing at a path the stub does not serve.
		FileAct_Imi act = open(1, "url", "http://gateway-one.example/nowhere/");
		assertTrue(TestRouter.waitFor(() -> FileTests.shows(act.getString(R.string.access_denied)), 5000));
		// A 300 ms pause whose result is ignored, leaving time for any further page requests
		// before they are counted.
		TestRouter.waitFor(() -> false, 300);
		// Exactly one request for that path shows the failed page stopped the listing.
		assertEquals(1, router.requests("nowhere/wxml/sd_show_curr").size());
	}
}
