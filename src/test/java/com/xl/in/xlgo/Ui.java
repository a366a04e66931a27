package com.xl.in.xlgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The screen helpers shared by the tests: start Activities as the host does (stop() destroys them),
 * run the main looper with its clock moving, find views by type or text.
 */
public final class Ui {

    public static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    private Ui() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Starts the Activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys what was started (which ends its threads); says whether there was any. */
    public static boolean stop() {
        boolean any = !started.isEmpty();
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app or the test
            }
        }
        started.clear();
        return any;
    }

    /**
     * Runs the main looper, moving its clock on with real time so delayed posts come due, and gives
     * the app's threads time, until cond holds or ms pass.
     */
    public static boolean run(BooleanSupplier cond, long ms) {
        return poll(cond, ms, true);
    }

    /** Polls cond in 20 ms sleeps for ms; runs the main looper before each look, or (clock) moves it 20 ms after each sleep. */
    static boolean poll(BooleanSupplier cond, long ms, boolean clock) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            if (!clock) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
            if (clock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        }
    }

    /** Every view of the type under root (root included), in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<T>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The first TextView (or Button) under root showing exactly this text, shown or not; null if none. */
    public static TextView text(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (v.getText().toString().equals(text)) {
                return v;
            }
        }
        return null;
    }
}
