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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import router.RouterStub;

/**
 * Base of the Metro tests: a fresh stand-in per test (router); after it, what was started is
 * destroyed (Ui.stop), which ends the home screen's threads. Finds views by id name and text.
 */
public abstract class Metro {

    protected RouterStub router;

    @Before
    public void startRouter() {
        router = TestRouter.setUp();
        // the splash (WelcomAct) clears the last login state on a fresh start
        com.zennora.set.SettingCache.spare3 = null;
    }

    @After
    public void stopScreens() {
        List<MetroMainAct> homes = new ArrayList<MetroMainAct>();
        for (ActivityController<?> c : Ui.started) {
            if (c.get() instanceof MetroMainAct) {
                homes.add((MetroMainAct) c.get());
            }
        }
        Ui.stop();
        for (MetroMainAct home : homes) {
            settle(home);
        }
    }

    /**
     * For a destroyed home screen: waits for its status poll still in flight and runs the status it
     * posts now, not in the next test, whose home screen shares the static connection state.
     */
    public static void settle(MetroMainAct home) {
        if (home.statusPoller != null) {
            try {
                home.statusPoller.join(10000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen as the splash starts it, run until it shows the router's status. */
    public static MetroMainAct home() {
        MetroMainAct act = Ui.start(MetroMainAct.class, new Intent().putExtra("CON", true));
        Ui.run(() -> act.deviceConnected && text(act, "tvBattery").length() > 0, 10000);
        return act;
    }

    public static Intent nextIntent(Activity from) {
        Ui.run(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        return shadowOf(from).getNextStartedActivity();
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

    /** The first shown TextView (or Button) under root whose text is the given one. */
    public static TextView withText(View root, String text) {
        for (TextView v : Ui.all(root, TextView.class)) {
            if (v.isShown() && v.getText().toString().equals(text)) {
                return v;
            }
        }
        return null;
    }

    /** Fills the text fields under root in order and presses its last button. */
    public static void submit(View root, String... texts) {
        List<EditText> edits = Ui.all(root, EditText.class);
        for (int i = 0; i < texts.length; i++) {
            edits.get(i).setText(texts[i]);
        }
        List<Button> buttons = Ui.all(root, Button.class);
        buttons.get(buttons.size() - 1).performClick();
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
