package com.zennora.set;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the settings tests, with what they do on screen: open pages as the app or the host does,
 * find and tap views, wait. Each test gets a fresh stand-in (router).
 */
public abstract class Screen {

    protected router.RouterStub router;

    @Before
    public void startRouter() {
        router = router();
    }

    /**
     * A fresh stand-in with the admin logged in, and no page, poll thread, dialog or cache left
     * from an earlier test.
     */
    public static router.RouterStub router() {
        if (Ui.stop()) {
            // the closed pages' last replies (some wait 500 ms before they close their dialogs)
            TestRouter.waitFor(() -> false, 700);
        }
        SettingCache.stopPolling();
        router.RouterStub r = TestRouter.setUp();
        TestRouter.login();
        DialogHelper.dismissAll();
        SettingCache.clear();
        ShadowToast.reset();
        return r;
    }

    /** Starts the Activity an intent names, as the host does. */
    public static Activity start(Intent intent) {
        Activity a = Ui.start(intent);
        idle();
        return a;
    }

    public static Activity start(Class<? extends Activity> type) {
        return start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** Taps the settings list row with that title and starts the Activity it asks for. */
    public static Activity open(PreferenceActivity menu, int titleId) {
        idle();
        String title = menu.getString(titleId);
        ListView list = menu.getListView();
        PreferenceScreen screen = menu.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (title.equals(String.valueOf(screen.getPreference(i).getTitle()))) {
                list.performItemClick(null, i + list.getHeaderViewsCount(), i);
                Intent next = shadowOf(menu).getNextStartedActivity();
                return next == null ? null : start(next);
            }
        }
        throw new AssertionError("no row " + title);
    }

    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static boolean waitFor(BooleanSupplier cond) {
        return TestRouter.waitFor(cond, 10000);
    }

    /** Waits until the app sent that page and answers the last such request. */
    public static router.RouterStub.Request sent(String page) {
        router.RouterStub.Request r = TestRouter.awaitRequest(page, 10000);
        idle();
        return r;
    }

    /** Waits until the app's last request to that page carries name=value, and answers it. */
    public static router.RouterStub.Request sent(String page, String name, String value) {
        router.RouterStub r = TestRouter.router();
        if (!waitFor(() -> r.last(page) != null && value.equals(r.last(page).get(name)))) {
            throw new AssertionError(page + " " + name + "=" + value + " not sent: " + r.last(page));
        }
        idle();
        return r.last(page);
    }

    public static String s(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** Once the page has loaded, its first view of the type. */
    public static <T extends View> T loaded(Activity page, Class<T> type) {
        loaded();
        return Ui.all(root(page), type).get(0);
    }

    /** Waits until no wait dialog is up, so the page has shown what it loaded. */
    public static void loaded() {
        if (!waitFor(() -> DialogHelper.getWaitDialog() == null)) {
            throw new AssertionError("still waiting");
        }
        idle();
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static View root(View v) {
        return v.getRootView();
    }

    public static boolean shows(View root, String text) {
        for (TextView v : Ui.all(root, TextView.class)) {
            if (v.getText().toString().contains(text) && v.isShown()) {
                return true;
            }
        }
        return false;
    }

    public static void tap(View v) {
        if (v == null) {
            throw new AssertionError("nothing to tap");
        }
        // a label inside a tappable row passes the tap to the row, as a real touch does
        View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() ? target : v).performClick();
        idle();
    }

    public static void tap(View root, String text) {
        tap(Ui.text(root, text));
    }

    /** Taps the add row (the last button) of a rule list. */
    public static void add(View list) {
        idle();
        List<android.widget.Button> buttons = Ui.all(list, android.widget.Button.class);
        tap(buttons.get(buttons.size() - 1));
    }

    /** Taps the button with that text in the newest open dialog that has one. */
    public static void tapInDialog(String text) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing()) {
                TextView v = Ui.text(d.getWindow().getDecorView(), text);
                if (v != null) {
                    tap(v);
                    return;
                }
            }
        }
        throw new AssertionError("no open dialog with " + text);
    }

    /** Picks item i of the newest AlertDialog's list (edit/delete menus). */
    public static void pick(int i) {
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(i);
        idle();
    }

    /** The root view of the newest open dialog. */
    public static View dialog() {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof android.app.ProgressDialog)) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no open dialog");
    }

    /** Types the values into the shown text fields of the newest open dialog, in order; null skips one. */
    public static void fill(String... values) {
        List<android.widget.EditText> fields = new ArrayList<android.widget.EditText>();
        for (android.widget.EditText e : Ui.all(dialog(), android.widget.EditText.class)) {
            if (e.isShown()) {
                fields.add(e);
            }
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                fields.get(i).setText(values[i]);
            }
        }
    }

    /** The newest dialog's message text, for AlertDialogs and the app's own dialogs. */
    public static boolean dialogSays(String text) {
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the newest toast says that. */
    public static boolean toasted(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
