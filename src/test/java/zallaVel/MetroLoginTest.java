package zallaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import router.RouterStub;

/** Login and logout from the side menu's header, and the password change the router can force. */
@RunWith(RobolectricTestRunner.class)
public class MetroLoginTest {

    RouterStub router;

    @Before
    public void setUp() {
        router = TestRouter.setUp();
    }

    @After
    public void tearDown() {
        Metro.stop();
    }

    /** Fills the dialog's text fields in order and presses its (last) button. */
    static void submit(Dialog dialog, String... texts) {
        View root = dialog.getWindow().getDecorView();
        List<EditText> edits = Metro.all(root, EditText.class);
        for (int i = 0; i < texts.length; i++) {
            edits.get(i).setText(texts[i]);
        }
        List<Button> buttons = Metro.all(root, Button.class);
        buttons.get(buttons.size() - 1).performClick();
    }

    @Test
    public void loginAndLogoutFromMenuHeader() {
        MetroMainAct act = Metro.home();
        Metro.view(act, "btnMenu").performClick();
        TextView name = (TextView) act.menuPopup.getContentView().findViewById(R.id.userText);
        View header = (View) name.getParent();
        assertEquals(act.getString(R.string.clicktologin), name.getText().toString());
        header.performClick();
        Dialog login = Metro.dialog();
        assertTrue(login.isShowing());

        submit(login, "admin", "wrong");
        assertNotNull(TestRouter.awaitRequest("post_login", 5000));
        assertTrue(Metro.run(() -> Metro.withText(login.getWindow().getDecorView(),
                act.getString(R.string.login_error)) != null, 5000));
        assertFalse(router.loggedIn);

        submit(login, "admin", "admin");
        assertTrue(Metro.run(() -> router.loggedIn && !login.isShowing(), 5000));
        assertEquals(act.getString(R.string.operation_succeeds), ShadowToast.getTextOfLatestToast());
        assertTrue(Metro.run(() -> name.getText().toString().equals(act.getString(R.string.clicktologout)), 5000));
        assertTrue(MetroMainAct.isSupportedMode());

        header.performClick();
        assertNotNull(TestRouter.awaitRequest("login_exit", 5000));
        assertFalse(router.loggedIn);
        assertTrue(Metro.run(() -> name.getText().toString().equals(act.getString(R.string.clicktologin)), 5000));
    }

    @Test
    public void routerForcesPasswordChange() {
        TestRouter.login();
        router.set("login", "20");
        MetroMainAct act = Metro.home();
        assertTrue(Metro.run(() -> act.passwordLogin != null, 5000));
        Dialog change = Metro.dialog();
        assertTrue(change.isShowing());
        submit(change, "secret1", "secret1");
        assertEquals("secret1", TestRouter.awaitRequest("pwd_logout", 5000).get("password"));
    }
}
