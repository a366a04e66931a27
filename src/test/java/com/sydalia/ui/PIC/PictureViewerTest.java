/*
 * Tests the picture screens: the full-screen ImageSwitcher viewer, the PicLayout grid and the
 * MyImageSwitcher slideshow it opens. Native graphics mode lets the test JPEGs decode into real
 * bitmaps. setUp resets the RouterStub, logs in and empties the pictures directory, so each test
 * sees only the files it writes. viewer() picks local or router files by extra name and waits for
 * the first photo. delete() drives the delete menu and its Confirm dialog, and the router tests
 * also steer FileAct_Imi.currentUrl.
 */
package com.sydalia.ui.PIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.openGl.GalleryTest;
import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import router.RouterStub;

/** The full-screen photo viewer, the picture grid and its slideshow viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureViewerTest {
    /**
     * Stub returned by TestRouter.setUp, fresh for each test.
     */
    RouterStub router;
    /**
     * Device pictures directory, emptied before each test.
     */
    File picDir = new File(AppUtils.getPicDirectory());

    @Before
    public void setUp() {
        router = TestRouter.setUp();
        TestRouter.login();
        GalleryTest.rm(picDir);
    }

    /**
     * The extra name chooses the source ("LOCALFILE" paths or "HTTPFILE" router paths) and index
     * picks the first photo. Waiting for the progress bar to be GONE means that photo has loaded,
     * within 10 seconds.
     */
    ImageSwitcher viewer(String extra, ArrayList<String> files, int index) {
        Intent intent = new Intent().putStringArrayListExtra(extra, files).putExtra("index", index);
        ImageSwitcher s = Robolectric.buildActivity(ImageSwitcher.class, intent).setup().get();
        assertTrue(TestRouter.waitFor(() -> s.progressBar.getVisibility() == View.GONE, 10000));
        return s;
    }

    /** The viewer on one photo of the router's SD card, pics/a.jpg. */
    ImageSwitcher routerViewer() throws Exception {
        // Writes a JPEG under the stub's SD root, which the viewer then addresses as
        // "/pics/a.jpg". currentUrl is set to the base URL because the viewer's router requests
        // depend on it, as the failing-delete test shows.
        GalleryTest.jpeg(new File(router.sdRoot(), "pics"), "a.jpg");
        FileAct_Imi.currentUrl = MainActivity.getBaseUrl();
        ArrayList<String> files = new ArrayList<>();
        files.add("/pics/a.jpg");
        return viewer("HTTPFILE", files, 0);
    }

    /** The delete icon of the action bar, then Confirm in the dialog. */
    void delete(ImageSwitcher s) {
        // Calls the menu listener directly with a stub menu item, then clicks Confirm in the
        // latest dialog. It idles the looper so the delete's main-thread work runs; without a
        // Confirm button, find returns null and the click throws.
        new DeleteMenuListener(s).onMenuItemClick(new RoboMenuItem(0));
        View confirm = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a Button, or a subclass, whose text equals the given text exactly;
     * returns the first in child order or null.
     */
    static View find(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void localPhotosSwipeAndDelete() throws Exception {
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            files.add(GalleryTest.jpeg(picDir, i + ".jpg").getPath());
        }
        ImageSwitcher s = viewer("LOCALFILE", files, 0);
        // DPAD right moves from photo 0 to photo 1. The test waits for that photo to load because
        // delete acts on the current one.
        s.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, s.gallery.getPosition());
        assertTrue(TestRouter.waitFor(() -> s.progressBar.getVisibility() == View.GONE, 10000));
        // Deleting 1.jpg turns the list [0, 1, 2] into [0, 2], so position 1 now holds 2.jpg.
        delete(s);
        assertFalse(new File(picDir, "1.jpg").exists());
        assertEquals(2, s.files.size());
        // The photo after the deleted one takes its place.
        assertEquals(1, s.gallery.getPosition());
        assertTrue(s.files.get(1).toString().endsWith("2.jpg"));
    }

    @Test
    public void routerPhotoIsDeletedOnlyWhenTheRouterSaysSo() throws Exception {
        ImageSwitcher s = routerViewer();
        // Opening the viewer must have fetched from the router with an "sd" request.
        assertNotNull(TestRouter.last("sd"));
        // A reply other than 200 (no such page) deletes nothing.
        FileAct_Imi.currentUrl = MainActivity.getBaseUrl() + "none/";
        delete(s);
        // The failed delete toasts "Operation failed" and keeps the one file.
        assertTrue(TestRouter.waitFor(() -> "Operation failed".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, s.files.size());
        // With the base URL restored, the delete succeeds. sd_del names the parent folder "/pics/"
        // as path1, and the stub removes the file.
        FileAct_Imi.currentUrl = MainActivity.getBaseUrl();
        delete(s);
        assertTrue(TestRouter.waitFor(() -> s.files.isEmpty(), 10000));
        assertEquals("/pics/", TestRouter.last("sd_del").get("path1"));
        assertFalse(new File(router.sdRoot(), "pics/a.jpg").exists());
    }

    @Test
    public void routerPhotoZoomedTwiceStaysUsable() throws Exception {
        ImageSwitcher s = routerViewer();
        // Zooming, going back and zooming again must leave the bitmap for photo 0 unrecycled.
        s.showZoom();
        s.showGallery();
        s.showZoom();
        assertFalse(s.loadBitmap(0).isRecycled());
    }

    @Test
    public void viewActionShowsTheFileOfTheIntent() throws Exception {
        File a = GalleryTest.jpeg(picDir, "a.jpg");
        // imageList is static and so keeps its value between tests; clearing it leaves the
        // intent's file URI as the photo to show.
        ImageSwitcher.imageList = null;
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.fromFile(a));
        ImageSwitcher s = Robolectric.buildActivity(ImageSwitcher.class, intent).setup().get();
        assertNotNull(s.loadBitmap(0));
    }

    @Test
    public void doubleTapZoomsThePhotoAndDragChangesZoomOrPan() throws Exception {
        ArrayList<String> files = new ArrayList<>();
        files.add(GalleryTest.jpeg(picDir, "a.jpg").getPath());
        ImageSwitcher s = viewer("LOCALFILE", files, 0);
        // Two down/up pairs 100 ms apart at (50, 50) form a double tap. The tap swaps the gallery
        // for the zoom view at zoom 1.0.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            s.gallery.onTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, 50, 50, 0));
            s.gallery.onTouchEvent(MotionEvent.obtain(t, t + i * 100 + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        ImageZoomView zoom = s.findViewById(R.id.zoomview);
        assertEquals(View.VISIBLE, zoom.getVisibility());
        assertEquals(View.GONE, s.gallery.getVisibility());
        // zoomState is private, so it is read by reflection.
        ZoomState state = (ZoomState) field(s, "zoomState");
        assertEquals(1.0f, state.getZoom(), 0.001f);
        // Dragging up by half the view height in the starting drag mode must push zoom above 4.
        drag(zoom, 100, 100, 100, 100 - zoom.getHeight() / 2);
        assertTrue(state.getZoom() > 4f);
        // After movedClick on the removed view, a drag left by a quarter of the width must pan,
        // leaving panX at 0.75 within 0.01.
        s.movedClick(s.findViewById(R.id.removed));
        drag(zoom, 100, 100, 100 - zoom.getWidth() / 4, 100);
        assertEquals(0.75f, state.getPanX(), 0.01f);
    }

    /**
     * Sends down, one move 500 ms later and up 600 ms later, so the gesture jumps straight to the
     * end point.
     */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field inherited from a
     * superclass throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void pictureGridOpensTheSlideshowAndTogglesCheckMode() throws Exception {
        GalleryTest.jpeg(picDir, "a.jpg");
        GalleryTest.jpeg(picDir, "b.jpg");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The file browser registers itself as the active context, which the grid sizes thumbnails by.
        AppUtils.registerContext(host);
        PicLayout grid = new PicLayout(host);
        host.setContentView(grid);
        // Idles for a second so the grid can load its thumbnails.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        GridView g = grid.getGrid();
        assertEquals(3, g.getAdapter().getCount());
        // A long press turns on check mode: taps then tick pictures instead of opening them.
        g.getOnItemLongClickListener().onItemLongClick(g, g.getChildAt(1), 1, 1);
        assertEquals(ActionType.ACTION_CHECK, grid.adapter.actionMode);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ViewHolder second = (ViewHolder) g.getChildAt(2);
        assertEquals(View.VISIBLE, second.checkBox.getVisibility());
        g.performItemClick(second, 2, 2);
        assertTrue(second.checkBox.isChecked());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        // A second long press leaves check mode; a tap then opens the slideshow.
        g.getOnItemLongClickListener().onItemLongClick(g, second, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        g.performItemClick(g.getChildAt(2), 2, 2);
        Intent show = shadowOf(host).getNextStartedActivity();
        assertEquals(MyImageSwitcher.class.getName(), show.getComponent().getClassName());
        // The slideshow shows the picture picked in its thumbnail strip.
        MyImageSwitcher slides = Robolectric.buildActivity(MyImageSwitcher.class, show).setup().get();
        android.widget.ImageSwitcher switcher = (android.widget.ImageSwitcher) field(slides, "imageSwitcher");
        android.widget.Gallery strip = (android.widget.Gallery) field(slides, "thumbnailGallery");
        Object shown = ((ImageView) switcher.getCurrentView()).getDrawable();
        strip.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) switcher.getCurrentView()).getDrawable());
        assertTrue(shown != ((ImageView) switcher.getCurrentView()).getDrawable());
        // Check mode entered again starts with only the pressed picture ticked.
        g.getOnItemLongClickListener().onItemLongClick(g, g.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(((ViewHolder) g.getChildAt(1)).checkBox.isChecked());
        assertFalse(((ViewHolder) g.getChildAt(2)).checkBox.isChecked());
    }
}
