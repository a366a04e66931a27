/*
 * Robolectric tests of the login dialog opened from the side menu header, and of the
 * password-change dialog the router raises when its login value is 20. Results are checked against
 * the router's own state: its loggedIn flag and the requests it logged.
 */
package zallaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login and logout from the side menu's header, and the password change the router can force. */
@RunWith(RobolectricTestRunner.class)
public class MetroLoginTest extends Metro {

    @Test
    public void loginAndLogoutFromMenuHeader() {
        MetroMainAct act = Metro.home();
        Metro.view(act, "btnMenu").performClick();
        TextView name = (TextView) act.menuPopup.getContentView().findViewById(R.id.userText);
        // The header is the name label's parent; clicking it opens the login dialog while logged
        // out and logs out while logged in.
        View header = (View) name.getParent();
        assertEquals(act.getString(R.string.clicktologin), name.getText().toString());
        header.performClick();
        Dialog login = Metro.dialog();
        assertTrue(login.isShowing());

        // With a wrong password the router answers login_check 1 and leaves loggedIn false, so the
        // dialog stays open and shows the error text.
        submit(login.getWindow().getDecorView(), "admin", "wrong");
        assertNotNull(TestRouter.awaitRequest("post_login", 5000));
        assertTrue(Ui.run(() -> Metro.withText(login.getWindow().getDecorView(),
                act.getString(R.string.login_error)) != null, 5000));
        assertFalse(router.loggedIn);

        // admin is the password the router resets to.
        submit(login.getWindow().getDecorView(), "admin", "admin");
        assertTrue(Ui.run(() -> router.loggedIn && !login.isShowing(), 5000));
        assertEquals(act.getString(R.string.operation_succeeds), ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.run(() -> name.getText().toString().equals(act.getString(R.string.clicktologout)), 5000));
        assertTrue(MetroMainAct.isSupportedMode());

        header.performClick();
        assertNotNull(TestRouter.awaitRequest("login_exit", 5000));
        assertFalse(router.loggedIn);
        assertTrue(Ui.run(() -> name.getText().toString().equals(act.getString(R.string.clicktologin)), 5000));
    }

    @Test
    public void routerForcesPasswordChange() {
        TestRouter.login();
        // Setting login overrides the value the router computes from its session (18 logged in, 17
        // logged out), so 20 is reported whatever the session is.
        router.set("login", "20");
        MetroMainAct act = Metro.home();
        assertTrue(Ui.run(() -> act.passwordLogin != null, 5000));
        Dialog change = Metro.dialog();
        assertTrue(change.isShowing());
        // pwd_logout makes the sent password the admin password, drops the login override and ends
        // the session, so the header falls back to clicktologin.
        submit(change.getWindow().getDecorView(), "Secret-77", "Secret-77");
        assertEquals("Secret-77", TestRouter.awaitRequest("pwd_logout", 5000).get("password"));
        assertTrue(Ui.run(() -> !change.isShowing(), 5000));
        assertFalse(router.loggedIn);

        // the new password logs in from the menu header
        Metro.view(act, "btnMenu").performClick();
        TextView name = (TextView) act.menuPopup.getContentView().findViewById(R.id.userText);
        assertTrue(Ui.run(() -> name.getText().toString().equals(act.getString(R.string.clicktologin)), 5000));
        ((View) name.getParent()).performClick();
        Dialog login = Metro.dialog();
        // The changed password is the one post_login now checks.
        submit(login.getWindow().getDecorView(), "admin", "Secret-77");
        assertTrue(Ui.run(() -> router.loggedIn && !login.isShowing(), 5000));
    }

    @Test
    public void passwordRequestComesBackAfterAnotherStateClosedIt() {
        TestRouter.login();
        router.set("login", "20");
        MetroMainAct act = Metro.home();
        assertTrue(Ui.run(() -> act.passwordLogin != null, 5000));
        Dialog first = Metro.dialog();
        // Any other login value closes the dialog; going back to 20 must raise a new dialog
        // instance, not reshow the closed one.
        router.set("login", "3");
        assertTrue(Ui.run(() -> !first.isShowing(), 5000));
        router.set("login", "20");
        assertTrue(Ui.run(() -> Metro.dialog() != first && Metro.dialog().isShowing(), 5000));
    }
}
