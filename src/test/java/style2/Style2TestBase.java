package style2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.CommonActNewActionBarWay;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import router.RouterStub;

/** Starts style2's screens the way the host does and finds their views; every test gets a fresh stand-in. */
abstract class Style2TestBase {

    RouterStub router;

    @Before
    public void startRouter() {
        router = TestRouter.setUp();
    }

    @After
    public void stopScreens() {
        Ui.stop();
        DialogHelper.dismissAll();
    }

    /** The home screen, started by intent with the splash's "CON" extra. */
    Style2Act home(boolean connected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Style2Act.class).putExtra("CON", connected);
        return Ui.start(Style2Act.class, intent);
    }

    /** A style2 screen in its host, as CommonActNewActionBarWay.launch starts it. */
    <T extends View> T screen(Class<T> layout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActNewActionBarWay.class)
                .putExtra("CLASS", layout);
        Activity host = Ui.start(CommonActNewActionBarWay.class, intent);
        T view = find(host.getWindow().getDecorView(), layout, null);
        assertNotNull(layout.getSimpleName() + " not shown", view);
        return view;
    }

    static boolean waitFor(BooleanSupplier cond) {
        return TestRouter.waitFor(cond, 8000);
    }

    /** Waits until the wait dialog of a load or save is gone. */
    static void settle() {
        waitFor(() -> DialogHelper.getWaitDialog() == null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** First view of the type (and text, if given) in the tree, depth first. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null
                || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View v = find(root, TextView.class, text);
        assertNotNull("no view \"" + text + "\"", v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the newest alert dialog. */
    static void confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialogView(Dialog d) {
        return d.getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
