package com.pages.other;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import router.RouterStub;

/**
 * Small view helpers shared by the tests of com.pages.other and its sub-packages; as their base, a
 * fresh stand-in with the admin logged in (r) and the page opened in CommonActivity (c, a), destroyed after.
 */
public abstract class PageHelper {

    protected RouterStub r;
    protected ActivityController<CommonActivity> c;
    protected CommonActivity a;

    @Before
    public void setUp() {
        r = TestRouter.setUp();
        TestRouter.login();
    }

    @After
    public void tearDown() {
        c.destroy();
    }

    /** Starts CommonActivity for a content, as the app's menus do; the caller destroys it. */
    public static ActivityController<CommonActivity> open(MacroContent content, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class);
        intent.putExtra("CONTENT", content.ordinal());
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(CommonActivity.class, intent).setup();
    }

    /** Opens the content (c, a) and returns its page: the first view of that type. */
    protected <T extends View> T open(MacroContent content, Class<T> page) {
        c = open(content);
        a = c.get();
        return Ui.all(a.getWindow().getDecorView(), page).get(0);
    }

    /** The view of the open page showing exactly that string. */
    protected TextView text(int id) {
        return Ui.text(a.getWindow().getDecorView(), a.getString(id));
    }

    /** Whether any TextView under the activity's window contains the text. */
    public static boolean shows(Activity a, String part) {
        for (TextView t : Ui.all(a.getWindow().getDecorView(), TextView.class)) {
            if (t.getText().toString().contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the looper until the activity shows the text (bounded). */
    public static boolean waitShows(Activity a, String part) {
        return TestRouter.waitFor(() -> shows(a, part), 8000);
    }

    /** Waits for a shown dialog holding the text; returns its window's views (null if none came). */
    public static View dialog(String text) {
        TestRouter.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Ui.text(d.getWindow().getDecorView(), text) != null;
        }, 8000);
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** A quick swipe to the right over a row, then the frames of the slide (computeScroll, as drawing calls it). */
    public static void swipe(ListView list, int position) {
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 80, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 420, y, 0));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.computeScroll();
        }
    }
}
