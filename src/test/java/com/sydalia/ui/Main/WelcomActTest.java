/*
 * Tests the launcher splash WelcomAct. The launch intent must name it, and it probes the router
 * before handing off to MetroMainAct. When the router answers, the splash shows the connecting
 * text and sends mark_title. It then sets App.enabled, passes CON true and finishes, and the home
 * screen shows the battery level. When the router is stopped, CON and App.enabled are false and
 * home shows no-device text with an empty MSISDN. The class extends Metro for its router.
 */
package com.sydalia.ui.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zallaVel.Metro;
import zallaVel.MetroMainAct;

/** The splash: router probe, then the home screen, connected or showing "no device". */
@RunWith(RobolectricTestRunner.class)
public class WelcomActTest extends Metro {

    /**
     * Resolves the package's launch intent and checks it targets WelcomAct before starting it, so
     * the launcher entry itself is covered.
     */
    private Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomAct.class.getName(), launch.getComponent().getClassName());
        return Ui.start(WelcomAct.class, launch);
    }

    @Test
    public void probeFindsRouterAndOpensHome() throws Exception {
        Activity splash = launch();
        assertNotNull(Metro.withText(splash.getWindow().getDecorView(), splash.getString(com.xl.in.xlgo.R.string.connecting_device)));
        // The intent the splash starts next, which decides whether home opens connected.
        Intent next = Metro.nextIntent(splash);
        assertEquals(MetroMainAct.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("CON", false));
        assertNotNull(router.last("mark_title"));
        assertTrue(App.enabled);
        assertTrue(Ui.run(splash::isFinishing, 10000));
        // Home is started by hand with the splash's intent. The battery text must read "80%"
        // within 10 seconds, with tvNoDevice empty.
        MetroMainAct home = (MetroMainAct) Ui.start(MetroMainAct.class, next);
        assertTrue(Ui.run(() -> Metro.text(home, "tvBattery").equals("80%"), 10000));
        assertEquals("", Metro.text(home, "tvNoDevice"));
    }

    @Test
    public void silentRouterGivesNoDevice() throws Exception {
        // Stopping the router before launch makes the probe get no answer.
        router.stop();
        Activity splash = launch();
        Intent next = Metro.nextIntent(splash);
        assertFalse(next.getBooleanExtra("CON", true));
        assertFalse(App.enabled);
        MetroMainAct home = (MetroMainAct) Ui.start(MetroMainAct.class, next);
        // The condition is never true, so this only waits 1.5 seconds for home's loads to fail
        // before the texts are read.
        Ui.run(() -> false, 1500);
        assertFalse(Metro.text(home, "tvNoDevice").isEmpty());
        assertEquals("", Metro.text(home, "tvMsisdn"));
    }
}
