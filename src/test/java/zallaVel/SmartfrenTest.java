/*
 * Robolectric tests of the portal tile placed in slot 3 and of the home screen's website icon,
 * with the router logged in before each test. The portal opens on the page host with a request
 * body built from the router's IMSI and hardware version.
 */
package zallaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The My Smartfren portal tile (its SIM check and signed request) and the website icon. */
@RunWith(RobolectricTestRunner.class)
public class SmartfrenTest extends Metro {

    @Before
    public void setUp() {
        TestRouter.login();
    }

    static MetroMainAct homeWithPortalTile() {
        MetroMainAct act = Metro.home();
        // Waits for the supported mode so the tile click is not gated by the login dialog; the
        // wait's result is not checked.
        Ui.run(MetroMainAct::isSupportedMode, 5000);
        act.saveSlot(3, MetroItemType.quick_my_smartfren.ordinal());
        ((View) ((MetroItemView) act.quickPanel.slots.get(3)).titleView.getParent()).performClick();
        return act;
    }

    @Test
    public void portalOpensWithSignedRequest() throws Exception {
        MetroMainAct act = homeWithPortalTile();
        Intent portal = Metro.nextIntent(act);
        assertEquals(MacroContent.MACRO_CONTENT_MYSMARFREN.ordinal(), portal.getIntExtra("CONTENT", -1));
        String imsi = router.get("imsi");
        String body = portal.getStringExtra("PARAMETER0");
        // token is the MD5 hex of the IMSI from its sixth digit on, followed by a fixed salt; for
        // the IMSI 510090000000001 the hashed digits are 0000000001.
        assertTrue(body.startsWith("imsi=" + imsi + "&token="
                + AppUtils.md5Hex(imsi.substring(5) + "TOKEN_SALT_PLACEHOLDER")));
        assertTrue(body.contains("device_type=" + router.get("hwver")) && body.endsWith("browser=android_apk"));

        CommonActivity page = Ui.start(CommonActivity.class, portal);
        // Started with that intent, the page host must hold exactly one portal view.
        assertEquals(1, Ui.all(page.getWindow().getDecorView(), MySmartfrenView.class).size());
    }

    @Test
    public void missingSimIsTold() {
        // "-" is the IMSI the router also reports when sim is 0; the tile must then show the SIM
        // message and start nothing.
        router.set("imsi", "-");
        MetroMainAct act = homeWithPortalTile();
        assertTrue(Ui.run(() -> Metro.dialog() != null
                && Metro.withText(Metro.dialog().getWindow().getDecorView(), "SIM not found") != null, 5000));
        assertEquals(null, shadowOf(act).peekNextStartedActivity());
    }

    @Test
    public void websiteIconOpensAccountSite() {
        MetroMainAct act = Metro.home();
        Metro.view(act, "iconX").performClick();
        Intent site = shadowOf(act).getNextStartedActivity();
        assertNotNull(site);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("https://account.portal.example"), site.getData());
    }
}
