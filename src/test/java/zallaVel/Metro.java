package zallaVel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared by the Metro tests: starts activities as the host would, runs the main looper with its
 * clock moving (delayed posts come due) while the app's threads work, and finds views by id name,
 * type or text. stop() destroys what was started, which ends the home screen's threads.
 */
public final class Metro {

    static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    private Metro() {
    }

    /** The home screen as the splash starts it, run until it shows the router's status. */
    public static MetroMainAct home() {
        MetroMainAct act = start(MetroMainAct.class, new Intent().putExtra("CON", true));
        run(() -> act.deviceConnected && text(act, "tvBattery").length() > 0, 10000);
        return act;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Starts the activity the given one asked for (waiting for the request), or returns null. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = nextIntent(from);
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static Intent nextIntent(Activity from) {
        run(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        return shadowOf(from).getNextStartedActivity();
    }

    public static void stop() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        started.clear();
    }

    public static boolean run(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity act, String id) {
        return (T) act.findViewById(act.getResources().getIdentifier(id, "id", act.getPackageName()));
    }

    /** Text of a shown TextView, "" when it is hidden. */
    public static String text(Activity act, String id) {
        TextView v = view(act, id);
        return v.isShown() ? v.getText().toString() : "";
    }

    /** The views of a type under root, in layout order. */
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

    /** The first shown TextView (or Button) under root whose text is the given one. */
    public static TextView withText(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (v.isShown() && v.getText().toString().equals(text)) {
                return v;
            }
        }
        return null;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The device's media store, which the platform asks to scan a camera's file:// output (apps
     * built for an old SDK) before the camera starts; it answers with the file's own URI.
     */
    public static void mediaStore() {
        Robolectric.setupContentProvider(MediaScanner.class, "media");
    }

    public static final class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }
}
