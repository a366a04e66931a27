package com.sydalia.ui.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xl.in.xlgo.TestRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.RouterStub;
import zallaVel.Metro;
import zallaVel.MetroMainAct;

/** The splash: router probe, then the home screen, connected or showing "no device". */
@RunWith(RobolectricTestRunner.class)
public class WelcomActTest {

    RouterStub router;

    @Before
    public void setUp() {
        router = TestRouter.setUp();
    }

    @After
    public void tearDown() {
        Metro.stop();
    }

    private Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomAct.class.getName(), launch.getComponent().getClassName());
        return Metro.start(WelcomAct.class, launch);
    }

    @Test
    public void probeFindsRouterAndOpensHome() throws Exception {
        Activity splash = launch();
        assertNotNull(Metro.withText(splash.getWindow().getDecorView(), splash.getString(com.xl.in.xlgo.R.string.connecting_device)));
        Intent next = Metro.nextIntent(splash);
        assertEquals(MetroMainAct.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("CON", false));
        assertNotNull(router.last("mark_title"));
        assertTrue(App.enabled);
        assertTrue(Metro.run(splash::isFinishing, 3000));
        MetroMainAct home = (MetroMainAct) Metro.start(MetroMainAct.class, next);
        assertTrue(Metro.run(() -> Metro.text(home, "tvBattery").equals("80%"), 10000));
        assertEquals("", Metro.text(home, "tvNoDevice"));
    }

    @Test
    public void silentRouterGivesNoDevice() throws Exception {
        router.stop();
        Activity splash = launch();
        Intent next = Metro.nextIntent(splash);
        assertFalse(next.getBooleanExtra("CON", true));
        assertFalse(App.enabled);
        MetroMainAct home = (MetroMainAct) Metro.start(MetroMainAct.class, next);
        Metro.run(() -> false, 1500);
        assertFalse(Metro.text(home, "tvNoDevice").isEmpty());
        assertEquals("", Metro.text(home, "tvMsisdn"));
    }
}
