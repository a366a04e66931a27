/*
 * Logs in, starts MetroMainAct, takes the service start it recorded, and builds HeartBeatService
 * from that intent by hand. The test then waits for the service's poll to fill in battery, network
 * status and login state from the router, and tears down the service before the activity.
 */
package com.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xl.in.xlgo.TestRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import router.RouterStub;
import zallaVel.MetroMainAct;

/** The main screen starts the heart-beat service, whose status refresh reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {

    @Test
    public void mainScreenStartsTheServiceAndItRefreshesTheStatus() {
        RouterStub r = TestRouter.setUp();
        // Logging in before the activity starts is what lets the service's login state match the
        // router's login value.
        TestRouter.login();
        r.set("batt_p", "64");
        // setup() brings the main screen up to the point where it has asked for the service.
        ActivityController<MetroMainAct> main = Robolectric.buildActivity(MetroMainAct.class).setup();
        // Robolectric only records startService, so the test reads the recorded intent and checks
        // that it names HeartBeatService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartBeatService.class.getName(), started.getComponent().getClassName());

        // the host runs the service the activity asked for
        ServiceController<HeartBeatService> service = Robolectric.buildService(HeartBeatService.class, started).create();
        HeartBeatService beat = service.get();
        // The service must hold the very MetroMainAct instance that started it.
        assertSame(main.get(), beat.mainAct);
        // the poll thread sets the battery before the net status
        assertTrue(TestRouter.waitFor(() -> beat.batteryPercent == 64 && beat.netStatus != -1, 8000));
        assertEquals(9, beat.netStatus);
        assertEquals(r.getInt("login"), beat.loginState);
        // At least one simplifed_mark_m_status request shows the values came from polling the
        // router.
        assertTrue(r.requests("simplifed_mark_m_status").size() > 0);
        // The service is destroyed before the activity it points to.
        service.destroy();
        main.destroy();
        zallaVel.Metro.settle(main.get());
    }
}
