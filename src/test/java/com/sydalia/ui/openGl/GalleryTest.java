/*
 * Drives MainActivity's GL home screen end to end in a Robolectric JVM against a RouterStub. setUp
 * resets the static layer and grid lists and empties the picture folder, then each test writes
 * JPEGs into that folder or the router's SD root and calls start(). Because nothing renders here,
 * onGl runs work on the view's GL queue and blocks until it finishes, so frame() replays one draw
 * that lays cells out, while tap and longPress dispatch MotionEvents and drain the main looper.
 * Tests must call start() before any helper that reads view or scene, and open a folder before
 * reading its cells.
 */
package com.sydalia.ui.openGl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.PIC.ImageSwitcher;
import com.xl.in.xlgo.TestRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import router.RouterStub;

/**
 * MainActivity's GL home as the host starts it. The GL surface does not draw here, so the test
 * plays the host's frames (onSurfaceCreated/Changed/DrawFrame on the GL thread) and taps the view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Router from TestRouter.setUp; its sdRoot() is the folder whose files the router's listing,
     * delete, upload and download requests act on in these tests.
     */
    RouterStub router;
    MainActivity activity;
    MainGlView view;
    ListRenderer scene;
    /**
     * Phone-side picture folder; JPEGs written here before start() show up in the "Cache" group,
     * one item per file.
     */
    File picDir = new File(AppUtils.getPicDirectory());

    /** The platform's media scanner, which turns the camera's file:// output into a content URI. */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(android.net.Uri u) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) {
            return null;
        }

        @Override
        public int delete(android.net.Uri u, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Registered under the "media" authority before any activity exists, so calls the app
        // makes to that authority reach MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        router = TestRouter.setUp();
        TestRouter.login();
        // Both lists are static and outlive a test in the same JVM, so they are cleared before the
        // next activity builds new ones; otherwise group() and layout() could return items from an
        // earlier test.
        MainGlView.layers.clear();
        ListRenderer.gridItems.clear();
        // Removes the folder and everything in it, so each test's Cache folder holds only the
        // files that test writes.
        rm(picDir);
    }

    /**
     * Depth first because File.delete fails on a non-empty directory; listFiles returns null for
     * plain files and missing paths, which ends the recursion, and failed deletes are ignored.
     */
    public static void rm(File f) {
        File[] list = f.listFiles();
        if (list != null) {
            for (File c : list) {
                rm(c);
            }
        }
        f.delete();
    }

    /**
     * Makes the folder if needed and writes a 64x48 solid red JPEG at quality 90, replacing any
     * file of that name; every call writes the same content, so tests can compare file lengths.
     */
    public static File jpeg(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Starts MainActivity as the host does and waits for its login check and first frame. */
    void start() {
        // setup() runs create, start and resume, so glView and its scene exist when they are read
        // on the next lines.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = activity.glView;
        scene = view.getScene();
        // Polls up to 10 seconds for the view to become interactive before any GL work is queued.
        assertTrue(TestRouter.waitFor(() -> view.isInteractive(), 10000));
        // Replays the host's surface creation and resize with null GL objects and the view's
        // laid-out size, which must happen before the first draw.
        onGl(() -> {
            view.onSurfaceCreated(null, null);
            view.onSurfaceChanged(null, view.getWidth(), view.getHeight());
        });
        frame();
    }

    void onGl(Runnable r) {
        // The flag is set only after r returns, so an exception inside r leaves it false and the
        // wait below fails after 10 seconds instead of passing.
        AtomicBoolean done = new AtomicBoolean();
        view.queueEvent(() -> {
            r.run();
            done.set(true);
        });
        assertTrue(TestRouter.waitFor(done::get, 10000));
    }

    void frame() {
        // One draw pass; needed after a folder opens so its cells get coordinates that tapCell can
        // read.
        onGl(() -> view.onDrawFrame(null));
    }

    ItemGroup group(String name) {
        // Holds the list's monitor while scanning; returns the first group with exactly that name,
        // or null when none exists yet, which callers poll for.
        synchronized (MainGlView.layers) {
            for (ItemGroup g : MainGlView.layers) {
                if (g.getName().equals(name)) {
                    return g;
                }
            }
        }
        return null;
    }

    ItemLayout layout(String name) {
        // Iterates a toArray copy rather than the live list, and returns null when no tile's
        // source group has that name, e.g. before the home menu loader has finished.
        for (Object o : ListRenderer.gridItems.toArray()) {
            if (((ItemLayout) o).getSource().getName().equals(name)) {
                return (ItemLayout) o;
            }
        }
        return null;
    }

    void touch(int action, float x, float y, long down) {
        // Down time is the gesture's start and event time is now, with meta state 0; the event is
        // recycled after dispatch since obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(float x, float y) {
        // Down and up share one down time with no delay between them, so the view sees a tap;
        // idle() then runs main-looper work the touch handling posted.
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        touch(MotionEvent.ACTION_UP, x, y, down);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void longPress(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        // Advances the main looper's clock two seconds with the finger down, so delayed callbacks
        // up to that long fire before the up; the selection tests rely on this to enter selection
        // mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(MotionEvent.ACTION_UP, x, y, down);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a folder in the overview and lays its cells out. */
    ItemLayout open(String name) {
        ItemLayout l = layout(name);
        // Taps the tile's centre, e.g. left 0, width 200 gives x 100; mode 1 is the opened-folder
        // state these tests expect, while 0 is the overview.
        tap(l.left + l.width / 2, l.top + l.height / 2);
        assertEquals(1, scene.getViewMode());
        // Lays the opened folder's cells out; callers read l.cells only after this draw.
        frame();
        return l;
    }

    void tapCell(ItemLayout l, int i) {
        // Cells are GridItems after a frame; the tap lands 5 pixels inside the cell's top-left
        // corner.
        GridItem c = (GridItem) l.cells.get(i);
        tap(c.x + 5, c.y + 5);
    }

    /** Taps button i of n in a bar at y. */
    void tapBar(float y, int i, int n) {
        // Centre of button i among n equal buttons: width 480, i = 1, n = 2 gives 480 * 1.5 / 2 =
        // 360.
        tap(view.getWidth() * (i + 0.5f) / n, y);
    }

    float bottomBar() {
        // Twenty density-independent pixels above the bottom edge: height 800 and density 2 give
        // 760.
        return view.getHeight() - 20 * MainGlView.density;
    }

    @Test
    public void startBuildsGroupsMenuAndRouterImages() throws Exception {
        // One cached photo and one router file exist before start, so Cache is built with one item
        // and the router listing has one image.
        jpeg(picDir, "2020-01-01-10-00-00.jpg");
        jpeg(router.sdRoot(), "b.jpg");
        start();
        assertNotNull(group("WIFI Camera"));
        assertEquals(1, group("Cache").getItemCount());
        assertEquals("mark_m_login", TestRouter.last("mark_m_login").page);
        // The home menu loader is started by hand; the test then waits for the router images tile
        // to appear.
        new HomeMenuLoader(MainGlView.layers, view).start();
        assertTrue(TestRouter.waitFor(() -> layout(HomeMenuLoader.imagesLabel) != null, 10000));
        // The listing request asks for the SD root, page 0.
        RouterStub.Request list = TestRouter.last("sd_show_curr");
        assertEquals("/", list.get("path"));
        assertEquals("0", list.get("page"));
        assertEquals(2, group(HomeMenuLoader.fileManagerLabel).getItemCount());
        assertEquals(3, group(HomeMenuLoader.settingLabel).getItemCount());
        ItemGroup images = group(HomeMenuLoader.imagesLabel);
        assertEquals("b.jpg", ((com.sydalia.ui.file.FileEntry) images.get(0).file.target).name);
        // The router thumbnail was fetched and cached under the session's thumbnail directory.
        assertTrue(new File(AppUtils.getSessionToken() + ("/" + "b.jpg").hashCode() + ".jpg").length() > 0);
    }

    @Test
    public void menuTilesLaunchTheirScreensAndCameraPhotoJoinsCache() throws Exception {
        start();
        new HomeMenuLoader(MainGlView.layers, view).start();
        assertTrue(TestRouter.waitFor(() -> layout(HomeMenuLoader.settingLabel) != null, 10000));
        frame();
        // The single camera tile starts the camera straight from the overview.
        ItemLayout camera = layout("WIFI Camera");
        // Tapping the camera tile's centre starts the capture intent without opening a folder.
        tap(camera.left + camera.width / 2, camera.top + camera.height / 2);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        assertEquals(0, scene.getViewMode());
        // The camera writes the photo; its result puts it first in the Cache folder.
        jpeg(picDir, new File(AppUtils.lastResponse).getName());
        // The auto-upload preference is turned off before the result is delivered, so the new
        // photo is expected to stay in Cache for the next check.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("camera_auto_upload_when_in_con", false).commit();
        shadowOf(activity).receiveResult(capture, android.app.Activity.RESULT_OK, null);
        assertTrue(TestRouter.waitFor(() -> group("Cache") != null, 5000));
        assertEquals(AppUtils.lastResponse, group("Cache").get(0).name);
        // A settings tile opens inside its folder.
        ItemLayout settings = open(HomeMenuLoader.settingLabel);
        // Cell 0 of the three settings tiles opens the mobile settings screen and cell 2 the SMS
        // content screen.
        tapCell(settings, 0);
        assertEquals("com.zennora.set.SetMobileAct", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapCell(settings, 2);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(MacroContent.MACRO_CONTENT_SMSLayout.ordinal(), sms.getIntExtra("CONTENT", -1));
    }

    @Test
    public void photoOpensFullScreenAndSelectedPhotosAreDeleted() throws Exception {
        File a = jpeg(picDir, "2020-01-01-10-00-00.jpg");
        File b = jpeg(picDir, "2020-01-01-10-00-01.jpg");
        start();
        ItemLayout cache = open("Cache");
        // Cell 1 opens the viewer at index 1, and the viewer's static list is the same group
        // object the folder shows, not a copy.
        tapCell(cache, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSwitcher.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("index", -1));
        assertTrue(ImageSwitcher.imageList == cache.getSource());
        // a rotation recreates the viewer, which reads the list again
        Robolectric.buildActivity(ImageSwitcher.class, viewer).setup().recreate().destroy();
        // A long press starts selection mode with that photo; "Select all" in the top bar then
        // checks every photo of the folder.
        longPress(((GridItem) cache.cells.get(0)).x + 5, ((GridItem) cache.cells.get(0)).y + 5);
        assertEquals(1, scene.getToolbar().getMode());
        assertEquals(1, cache.entries.size());
        // Button 0 of the three in the top bar, centred 20 dp below the top edge, is the
        // select-all action here.
        tapBar(20 * MainGlView.density, 0, 3);
        assertEquals(2, cache.entries.size());
        assertTrue(((GridItem) cache.cells.get(0)).selected);
        // Delete, then "Confirm delete" in its submenu.
        tapBar(bottomBar(), 0, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Deletion finishes off the test thread, so file removal and the toast are polled for
        // rather than checked at once.
        assertTrue(TestRouter.waitFor(() -> !a.exists() && !b.exists(), 5000));
        assertTrue(TestRouter.waitFor(() -> "Operation succeeds".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, cache.getSource().getItemCount());
    }

    /** Starts the activity with the router's image list loaded and its folder open. */
    ItemLayout openRouterImages() {
        start();
        new HomeMenuLoader(MainGlView.layers, view).start();
        assertTrue(TestRouter.waitFor(() -> layout(HomeMenuLoader.imagesLabel) != null, 10000));
        frame();
        return open(HomeMenuLoader.imagesLabel);
    }

    void selectAll(ItemLayout l) {
        // A long press on the first cell enters selection mode with that item, and the top bar's
        // first button selects the rest; the check proves every item of the group ended up
        // selected.
        longPress(((GridItem) l.cells.get(0)).x + 5, ((GridItem) l.cells.get(0)).y + 5);
        tapBar(20 * MainGlView.density, 0, 3);
        assertEquals(l.getSource().getItemCount(), l.entries.size());
    }

    String name(ItemGroup g, int i) {
        // Router image items carry a FileEntry as their file target; its name is the bare file
        // name on the router.
        return ((com.sydalia.ui.file.FileEntry) g.get(i).file.target).name;
    }

    @Test
    public void selectedRouterPhotosAreDeletedOnTheRouter() throws Exception {
        jpeg(router.sdRoot(), "b.jpg");
        jpeg(router.sdRoot(), "c.jpg");
        ItemLayout images = openRouterImages();
        selectAll(images);
        tapBar(bottomBar(), 0, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(TestRouter.waitFor(() -> images.getSource().getItemCount() == 0, 10000));
        // The delete request names the parent folder, the SD root, in path1.
        assertEquals("/", TestRouter.last("sd_del").get("path1"));
        assertFalse(new File(router.sdRoot(), "b.jpg").exists());
        assertFalse(new File(router.sdRoot(), "c.jpg").exists());
    }

    @Test
    public void selectedRouterPhotosAreDownloadedToThePhone() throws Exception {
        File b = jpeg(router.sdRoot(), "b.jpg");
        File holiday = jpeg(router.sdRoot(), "holiday.jpg");
        ItemLayout images = openRouterImages();
        selectAll(images);
        // Button 1 of two in the bottom bar downloads the selected router photos; equal lengths
        // show each file arrived whole.
        tapBar(bottomBar(), 1, 2);
        File dir = new File(com.sydalia.ui.file.wifiMonitor.FileDownloader.downloadDir);
        assertTrue(TestRouter.waitFor(() -> new File(dir, "b.jpg").length() == b.length()
                && new File(dir, "holiday.jpg").length() == holiday.length(), 10000));
        assertTrue(TestRouter.waitFor(() -> !scene.downloadDialog.isShowing()
                && "Operation succeeds".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The download dialog must have been shown at some point and be closed by the time the
        // success toast appears.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().contains(scene.downloadDialog));
    }

    @Test
    public void routerDeleteStopsAtTheFirstFileTheRouterRefuses() throws Exception {
        jpeg(router.sdRoot(), "b.jpg");
        jpeg(router.sdRoot(), "c.jpg");
        ItemLayout images = openRouterImages();
        selectAll(images);
        // The last selected photo goes first; the router no longer has it and answers <del>0</del>.
        String gone = name(images.getSource(), 1);
        String kept = name(images.getSource(), 0);
        new File(router.sdRoot(), gone).delete();
        tapBar(bottomBar(), 0, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(TestRouter.waitFor(() -> "Operation failed".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Only one delete request was sent, so the second photo was never attempted and both items
        // stay listed.
        assertEquals(1, router.requests("sd_del").size());
        assertTrue(new File(router.sdRoot(), kept).exists());
        assertEquals(2, images.getSource().getItemCount());
    }

    @Test
    public void selectedCachePhotosAreUploadedToThePhotosFolder() throws Exception {
        File a = jpeg(picDir, "2020-01-01-10-00-00.jpg");
        File b = jpeg(picDir, "2020-01-01-10-00-01.jpg");
        long size = a.length();
        start();
        ItemLayout cache = open("Cache");
        GridItem first = (GridItem) cache.cells.get(0);
        longPress(first.x + 5, first.y + 5);
        // Cache items are named by local path; the upload is expected under the router's photos
        // folder with the same base name.
        String name = cache.getSource().get(0).name;
        tapBar(bottomBar(), 1, 2);
        // The first upload asks; "don't remind" is ticked, so the next one starts at once.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.CheckBox) shadowOf(prompt).getView()).setChecked(true);
        // Ticking the checkbox before confirming stops the prompt from being shown again for the
        // second upload.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File uploaded = new File(router.sdRoot(), HomeMenuLoader.photosLabel + "/" + new File(name).getName());
        assertTrue(TestRouter.waitFor(() -> uploaded.length() == size && !new File(name).exists(), 10000));
        assertNotNull(TestRouter.last("sd_upload_state"));
        // The uploaded photo leaves Cache and appears in the router images group.
        assertTrue(TestRouter.waitFor(() -> cache.getSource().getItemCount() == 1, 5000));
        assertEquals(1, group(HomeMenuLoader.imagesLabel).getItemCount());
        // Still selecting: a tap picks the remaining photo.
        frame();
        tap(first.x + 5, first.y + 5);
        assertEquals(1, cache.entries.size());
        tapBar(bottomBar(), 1, 2);
        // The latest dialog is still the first prompt, so no new prompt was shown.
        assertTrue(prompt == ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(TestRouter.waitFor(() -> !a.exists() && !b.exists(), 10000));
        assertTrue(TestRouter.waitFor(() -> group(HomeMenuLoader.imagesLabel).getItemCount() == 2, 5000));
    }

    @Test
    public void backKeyLeavesAnOpenedFolderForTheOverview() throws Exception {
        jpeg(picDir, "2020-01-01-10-00-00.jpg");
        start();
        ItemLayout cache = layout("Cache");
        // Opens Cache without a frame, so its cells have not been laid out when back is pressed.
        tap(cache.left + cache.width / 2, cache.top + cache.height / 2);
        // Back before the folder's cells were laid out by a frame.
        activity.onBackPressed();
        assertTrue(TestRouter.waitFor(() -> scene.getViewMode() == 0, 5000));
        // Back returns to the overview instead of finishing the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wholeCacheIsUploadedWhenTheConnectionReturns() throws Exception {
        File a = jpeg(picDir, "2020-01-01-10-00-00.jpg");
        File b = jpeg(picDir, "2020-01-01-10-00-01.jpg");
        start();
        // The login check reported the router connected: the app offers to upload the cache.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // start() itself shows this prompt once the login check finds the router connected and
        // Cache is not empty.
        assertEquals("Cache upload now", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File dir = new File(router.sdRoot(), HomeMenuLoader.photosLabel);
        assertTrue(TestRouter.waitFor(() -> new File(dir, a.getName()).exists() && new File(dir, b.getName()).exists()
                && !a.exists() && !b.exists(), 10000));
        assertNotNull(TestRouter.last("sd_new"));
    }

    @Test
    public void refreshReloadsTheRouterImageList() throws Exception {
        jpeg(router.sdRoot(), "b.jpg");
        ItemLayout images = openRouterImages();
        jpeg(router.sdRoot(), "c.jpg");
        // A tap 10 pixels from the top-right corner triggers the refresh of the router listing.
        tap(view.getWidth() - 10, 10);
        // The new listing also holds the photos folder the loader made.
        assertTrue(TestRouter.waitFor(() -> group(HomeMenuLoader.imagesLabel).getItemCount() == 3, 10000));
        ItemGroup list = group(HomeMenuLoader.imagesLabel);
        // Sorted by name, descending.
        assertEquals("c.jpg", name(list, 0));
        assertEquals("b.jpg", name(list, 1));
        assertTrue(TestRouter.waitFor(() -> "Operation succeeds".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void clearingTheThumbnailCacheEmptiesIt() throws Exception {
        jpeg(router.sdRoot(), "b.jpg");
        openRouterImages();
        // The session token is used as the thumbnail folder path, matching where the first test
        // found the cached thumbnail.
        File thumbs = new File(AppUtils.getSessionToken());
        assertTrue(thumbs.list().length > 0);
        // Run directly, it shows a confirmation dialog; the positive click plus idle() performs
        // the clearing on the main looper.
        new ClearThumbsRunnable(scene.getTouchHandler()).run();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, thumbs.list().length);
    }

    @Test
    public void sortOrdersTreatEqualEntriesAsEqual() throws Exception {
        com.sydalia.ui.file.FileEntry a = new com.sydalia.ui.file.FileEntry();
        com.sydalia.ui.file.FileEntry b = new com.sydalia.ui.file.FileEntry();
        a.name = "a.jpg";
        b.name = "a.jpg";
        // Two entries with equal names compare as 0, and so do two File objects for the same path;
        // both comparators accept null in their constructors.
        assertEquals(0, new FileNameComparator(null).compare(a, b));
        File f = jpeg(picDir, "a.jpg");
        assertEquals(0, new LastModifiedComparator(null).compare(f, new File(f.getPath())));
    }
}
